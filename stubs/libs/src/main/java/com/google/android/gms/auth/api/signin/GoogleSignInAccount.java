// Stand-in for Google Sign-In's GoogleSignInAccount: a signed-in stand-in account (see GoogleSignIn).
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInAccount {
    private final String idToken;

    GoogleSignInAccount(String idToken) {
        this.idToken = idToken;
    }

    /** Null when the sign-in options asked for no id token. */
    public String getIdToken() {
        return idToken;
    }
}
