/*
 * Sends the device's Firebase instance-ID push token to the server as a Janet command. run reads
 * the stored user data and takes the email or, failing that, the name. It passes that value to
 * sendToken, which only checks that it is non-empty before asking Firebase for the token. Once
 * Firebase returns the token, it is posted through UserApiService on an IO thread, and the result
 * is delivered to the callback on the main thread.
 */
package ru.evvelio.service.command

import android.annotation.SuppressLint
import com.google.firebase.iid.FirebaseInstanceId
import io.janet.Command
import io.janet.command.annotations.CommandAction
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.evvelio.service.api.ApiErrorException
import ru.evvelio.service.model.request.SavePushTokenRequest
import ru.evvelio.service.model.request.TokenData
import ru.evvelio.service.network.UserApiService
import ru.evvelio.service.util.RxPreferences

@CommandAction
class SetPushSettingsCommand constructor(private var newsEnabled: Boolean?, private var subscriptionEndEnabled: Boolean?): Command<Boolean>() {

    @Inject
    lateinit var rxPreferences: RxPreferences

    @Inject
    lateinit var userApiService: UserApiService

    constructor() : this (null, null)


    @SuppressLint("CheckResult")
    override fun run(callback: CommandCallback<Boolean>) {
        val userEmail = rxPreferences.getObject(RxPreferences.KEY_USER_DATA).get().email
        val userName = rxPreferences.getObject(RxPreferences.KEY_USER_DATA).get().name

        // Email takes priority over name; if both are null, nothing is sent and the callback is
        // not called.
        if (userEmail != null) {
            sendToken(userEmail, callback)
        } else if (userName != null) {
            sendToken(userName, callback)
        }
    }

    @SuppressLint("CheckResult")
    private fun sendToken(data: String, callback: CommandCallback<Boolean>){
        if (data.isNotEmpty()) {
            FirebaseInstanceId.getInstance().instanceId.addOnSuccessListener({ instanceResult ->
                val refreshedToken = instanceResult.token

                val request = userApiService.saveTokenPush(SavePushTokenRequest(TokenData(refreshedToken)))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())

                // A response with success false becomes an ApiErrorException carrying the server
                // message, and a stream error is passed to onFail unchanged.
                request.subscribe(Consumer {
                    response ->
                    if (response.success){
                        callback.onSuccess(response.success)
                    } else {
                        callback.onFail(ApiErrorException(response.message))
                    }}, Consumer {
                    t ->
                    callback.onFail(t)})
            })
         }
    }

}
