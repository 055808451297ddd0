// Stand-in for Google Sign-In's GoogleSignInClient: its sign-in intent opens SignInStandInActivity.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import com.google.android.gms.common.api.GoogleApiClient;

public final class GoogleSignInClient {
    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    public Intent getSignInIntent() {
        // Only the id-token choice travels in this intent, unlike Play services, whose sign-in
        // intent carries the whole options.
        return new Intent(context, SignInStandInActivity.class).putExtra(GoogleSignIn.EXTRA_ID_TOKEN, options.idToken);
    }

    public GoogleApiClient asGoogleApiClient() {
        return new GoogleApiClient(context);
    }
}
