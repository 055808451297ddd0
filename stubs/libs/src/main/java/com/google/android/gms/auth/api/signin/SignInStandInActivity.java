// Stand-in for Google's sign-in screen: it shows nothing, signs in the account the Java system property
// evvelio.stub.account names (default reader@example.com), keeps it as the last signed-in account and
// returns it at once (RESULT_OK), with an id token when the options asked for one.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SignInStandInActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String email = System.getProperty("evvelio.stub.account", "reader@example.com");
        Intent result = new Intent().putExtra(GoogleSignIn.EXTRA_ACCOUNT, email);
        if (getIntent().getBooleanExtra(GoogleSignIn.EXTRA_ID_TOKEN, false))
            result.putExtra(GoogleSignIn.EXTRA_ID_TOKEN, "google:" + email);
        GoogleSignIn.store(this).edit().putString(GoogleSignIn.EXTRA_ACCOUNT, email)
                .putString(GoogleSignIn.EXTRA_ID_TOKEN, result.getStringExtra(GoogleSignIn.EXTRA_ID_TOKEN)).apply();
        setResult(RESULT_OK, result);
        finish();
    }
}
