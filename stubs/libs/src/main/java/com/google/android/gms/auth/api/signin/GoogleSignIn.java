// Stand-in for Google Sign-In (Google's accounts can't be had here). The account is the one the Java
// system property evvelio.stub.account names (default reader@example.com); its id token is
// "google:" + that email, so the same account always gets the same server user. Signing in runs
// SignInStandInActivity, which the app's manifest must declare; the account signed in last is kept in
// the SharedPreferences file "google_sign_in" until signOut.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

public final class GoogleSignIn {
    static final String EXTRA_ACCOUNT = "account";
    static final String EXTRA_ID_TOKEN = "id_token";
    static final int SIGN_IN_CANCELLED = 12501;

    static SharedPreferences store(Context context) {
        return context.getSharedPreferences("google_sign_in", Context.MODE_PRIVATE);
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        SharedPreferences store = store(context);
        return store.contains(EXTRA_ACCOUNT) ? new GoogleSignInAccount(store.getString(EXTRA_ID_TOKEN, null)) : null;
    }

    /** The account the sign-in activity returned; a cancelled sign-in fails with an ApiException. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || !data.hasExtra(EXTRA_ACCOUNT))
            return new Task<>(null, new ApiException(new Status(SIGN_IN_CANCELLED)));
        return new Task<>(new GoogleSignInAccount(data.getStringExtra(EXTRA_ID_TOKEN)), null);
    }
}
