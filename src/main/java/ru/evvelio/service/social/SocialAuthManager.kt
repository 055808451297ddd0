/*
 * Facade that owns one manager per provider, passes token requests and activity results through to
 * them, and exposes each provider's update stream. Subscribe through the matching observe method
 * before calling a get method.
 */
package ru.evvelio.service.social

import android.content.Context
import android.content.Intent

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

class SocialAuthManager(var context: Context) {

    private val facebookApiManager = FacebookApiManager()
    private val googleApiManager = GoogleApiManager(context)
    private val vkApiManager = VKAPIManager()

    fun getFacebookApiToken(activity: RxAppCompatActivity) {

        facebookApiManager.getUserEmail(activity)
    }

    fun observeGoogleApiUpdates() = googleApiManager.connectToUpdates()
    fun observeFbApiUpdates() = facebookApiManager.connectToUpdates()

    fun observeVKAPiUpdates() = vkApiManager.connectToUpdates()

    fun getGoogleApiToken(activity: RxAppCompatActivity) {

        googleApiManager.getToken(activity)
    }

    fun getVKApiToken(activity: RxAppCompatActivity) {

        vkApiManager.getToken(activity)
    }

    /**
     * Every result goes to all three managers; Google and VK each ignore request codes other than
     * their own.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        facebookApiManager.onActivityResult(requestCode, resultCode, data)
        googleApiManager.onActivityResult(requestCode, data)
        vkApiManager.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Only Facebook's callback manager is released here.
     */
    fun destroy() {
        facebookApiManager.destroy()
    }

    fun signOut() {
        googleApiManager.signOut()
    }
}
