/*
 * Google sign-in that delivers an ID token string through the PublishSubject returned by
 * connectToUpdates. getToken emits the cached account's token when one exists, or else starts the
 * sign-in activity. That result arrives only once the host forwards onActivityResult, which emits
 * the token or an empty string on failure. Subscribe before calling getToken, because earlier
 * values are not replayed.
 */
package ru.evvelio.service.social

import android.content.Context
import android.content.Intent
import android.util.Log

import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

import io.reactivex.subjects.PublishSubject

import ru.evvelio.R

class GoogleApiManager(val context: Context) {

    /**
     * Request code that onActivityResult matches; results carrying any other code are ignored.
     */
    private val SIGN_IN = 6003

    companion object {

        const val CLIENT_ID = "YOUR_CLIENT_ID.apps.googleusercontent.com"
    }

    private var subject: PublishSubject<String> = PublishSubject.create()
    private var googleSignInClient: GoogleSignInClient

    init {
        // Build a GoogleSignInClient requesting the ID token and the e-mail.
        googleSignInClient = GoogleSignIn.getClient(context,
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(context.getString(R.string.default_web_client_id))
                .requestEmail()
                .build())
    }

    fun connectToUpdates() = subject

    fun getToken(activity: RxAppCompatActivity) {

        val account = GoogleSignIn.getLastSignedInAccount(context)
        val token = account?.idToken

        // A null or an empty token both start interactive sign-in, for example for a cached
        // account that has no ID token.
        if (token.isNullOrEmpty()) {
            val signInIntent = googleSignInClient.signInIntent
            activity.startActivityForResult(signInIntent, SIGN_IN)
        } else {
            subject?.onNext(token)
        }

    }

    fun signOut() {
        Auth.GoogleSignInApi.signOut(googleSignInClient.asGoogleApiClient()).setResultCallback {status ->
            Log.d("GoogleApiManager", "signOut $status")

        }
    }

    fun onActivityResult(requestCode: Int, data: Intent?) {

        if (requestCode == SIGN_IN) {

            try {
                // getResult throws ApiException when sign-in fails or is cancelled, and the catch
                // below turns that into an empty-string emission.
                val googleSignInAccount = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(
                    ApiException::class.java)

                val token = googleSignInAccount?.idToken

                // A signed-in account without an ID token emits nothing.
                if (token != null) {
                    subject?.onNext(token)
                }
            }
            catch (e: Throwable) {
                subject?.onNext("")
            }
        }
    }
}
