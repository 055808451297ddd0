/*
 * VK sign-in through a web-view activity. Once the host forwards onActivityResult, the token and
 * e-mail arrive as a Pair on the subject.
 */
package ru.evvelio.service.social

import android.app.Activity
import android.content.Intent

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import ru.evvelio.ui.VKWebViewAuthActivity

class VKAPIManager {

    private var subject: PublishSubject<Pair<String, String>> = PublishSubject.create()

    fun getToken(activity: Activity) {
        VKWebViewAuthActivity.startForAuth(activity)
    }

    fun connectToUpdates(): PublishSubject<Pair<String, String>> = subject

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        if (requestCode == VKWebViewAuthActivity.VK_APP_AUTH_CODE && resultCode == Activity.RESULT_OK) {

            // Missing extras become empty strings, so a token without an e-mail yields Pair(token,
            // "").
            val token: String = data?.getStringExtra(VKWebViewAuthActivity.VK_EXTRA_TOKEN_DATA) ?: ""
            val email = data?.getStringExtra(VKWebViewAuthActivity.VK_EXTRA_EMAIL_DATA) ?: ""


            // Emission waits 200 ms, and this timer overload emits on RxJava's computation
            // scheduler rather than the calling thread.
            Observable.timer(200, TimeUnit.MILLISECONDS)
                    .subscribe { subject.onNext(Pair(token, email)) }

        }
    }

}
