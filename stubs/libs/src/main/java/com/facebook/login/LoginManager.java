// Stand-in for the Facebook SDK's LoginManager (Facebook's accounts can't be had here). Logging in runs
// LoginStandInActivity for a result, which the app's manifest must declare; the app hands that result
// to its CallbackManager, and the login's callback then gets a token for the account the Java system
// property evvelio.stub.account names: "facebook:" + that email, so the same account always gets the
// same server user. The token becomes the current AccessToken and lasts 60 days.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import java.util.Collection;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public final class LoginManager {
    static final int LOGIN_REQUEST = 64206;
    static final String EXTRA_ACCOUNT = "account";
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(new Intent(activity, LoginStandInActivity.class), LOGIN_REQUEST);
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(LOGIN_REQUEST, (resultCode, data) -> {
            if (resultCode == Activity.RESULT_CANCELED) {
                callback.onCancel();
            } else if (data == null || !data.hasExtra(EXTRA_ACCOUNT)) {
                callback.onError(new FacebookException("Login returned no account"));
            } else {
                AccessToken token = new AccessToken("facebook:" + data.getStringExtra(EXTRA_ACCOUNT),
                        new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(60)));
                AccessToken.setCurrentAccessToken(token);
                callback.onSuccess(new LoginResult(token));
            }
        });
    }
}
