// Stand-in for Google Sign-In's GoogleSignInApi: signing out forgets the last signed-in account.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public final class GoogleSignInApi {
    public PendingResult<Status> signOut(GoogleApiClient client) {
        GoogleSignIn.store(client.getContext()).edit().clear().apply();
        return new PendingResult<>(new Status(0));
    }
}
