/*
 * Facebook sign-in that hands out the access token string through the PublishSubject returned by
 * connectToUpdates. getUserEmail runs login, which either reuses a current token or starts the SDK
 * login flow. The SDK reports back only after the host activity forwards onActivityResult into
 * callbackManager. Since earlier values are not replayed, subscribe before calling getUserEmail.
 */
package ru.evvelio.service.social

import android.app.Activity
import android.content.Intent
import android.util.Log

import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

class FacebookApiManager {

    internal val TAG = "FacebookApiManager"

    private var callbackManager: CallbackManager? = CallbackManager.Factory.create()
    private var subject: PublishSubject<String> = PublishSubject.create()


    fun getUserEmail(activity: RxAppCompatActivity) {

        // The empty consumer drops the Single's success value and errors are only printed, so
        // callers get the token from the subject.
        login(activity)
                .observeOn(Schedulers.io())
                .subscribe(Functions.emptyConsumer(), Consumer<Throwable> { t -> t.printStackTrace() })

    }

    private fun login(activity: Activity): Single<String> {

        return Single.create { emitter ->

            val fbAccessToken = getToken()

            // With a valid token no login UI appears and the token goes straight to subscribers;
            // the Single's emitter is left unused on this path.
            if (fbAccessToken != null) {
                subject.onNext(fbAccessToken)
            } else {

                LoginManager.getInstance().logInWithReadPermissions(activity, listOf("email"))
                LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {

                    override fun onSuccess(result: LoginResult) {
                        Log.i(TAG, "login onSuccess :: $result")
                        emitter.onSuccess(result.accessToken.token)
                        subject.onNext(result.accessToken.token)
                    }

                    override fun onCancel() {
                        Log.i(TAG, "login onCancel")
                    }

                    // Subscribers get an empty string instead of an error event, so "" means
                    // failure; onCancel above sends nothing.
                    override fun onError(error: FacebookException) {
                        Log.i(TAG, "login onError")
                        subject.onNext( "")
                    }
                })

            }
        }
    }

    internal fun getToken(): String? {
        val token = AccessToken.getCurrentAccessToken()
        // An expired token counts as absent, so login runs again.
        return if (token != null && !token.isExpired) token.token else null
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager?.onActivityResult(requestCode, resultCode, data)
    }

    fun destroy()
    {
        // After this the safe call in onActivityResult stops forwarding, so a pending login
        // callback never fires.
        callbackManager = null
    }

    fun connectToUpdates(): PublishSubject<String> = subject

}
