// Stand-in for Facebook's login screen: it shows nothing and returns at once (RESULT_OK) the account
// the Java system property evvelio.stub.account names (default reader@example.com).
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class LoginStandInActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra(LoginManager.EXTRA_ACCOUNT,
                System.getProperty("evvelio.stub.account", "reader@example.com")));
        finish();
    }
}
