package ru.evvelio.service.api

import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import com.google.gson.JsonParseException
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import ru.evvelio.service.model.response.BaseResponseEntity
import ru.evvelio.service.util.RxPreferences
import ru.evvelio.ui.MainActivity
import java.io.IOException
import java.net.HttpURLConnection

class ErrorInterceptor(
    var gson: Gson,
    val preferences: RxPreferences,
    val context: Context
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var response = chain.proceed(chain.request())

        val responseCode = response.code()
        // Any non-200 response with a JSON body is parsed as BaseResponseEntity and handed on as
        // 200, so callers read errors from the body instead of getting an HTTP failure.
        if (responseCode != HttpURLConnection.HTTP_OK) {
            val userEntity = preferences.getObject(RxPreferences.KEY_USER_DATA).get()

            // string() reads the whole body and closes it. A body that is no JSON envelope (empty,
            // or a gateway's error page) is handed on as it came, with its HTTP code.
            val content = response.body()?.string() ?: ""
            val baseResponse =
                try { gson.fromJson(content, BaseResponseEntity::class.java) } catch (e: JsonParseException) { null }
                    ?: return response.newBuilder().body(ResponseBody.create(response.body()?.contentType(), content)).build()
            // -1 when the server sent no errors; otherwise only the last error's code decides.
            val errorCode = if (baseResponse.errors.isNullOrEmpty()) -1 else baseResponse.errors?.last()?.code

            when (errorCode) {
                2017,
                2018,
                2020,
                2024,
                2027 -> {
                    // These codes reset the app only when the stored user has an email.
                    if (!userEntity.email.isNullOrEmpty()) {
                        preferences.clear()
                        // Set right after clear() so this flag survives the reset.
                        preferences.getBoolean("key_has_onboarding").set(true)
                        //restart application
                        context.startActivity(
                            Intent(context, MainActivity::class.java)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                    }
                }
                else -> {
                    //otherwise return error to UI
                }
            }

            // The original body is consumed, so a new one is built from the re-serialized
            // baseResponse.
            response = response.newBuilder()
                .code(HttpURLConnection.HTTP_OK)
                .body(
                    ResponseBody.create(
                        response.body()?.contentType(),
                        gson.toJson(baseResponse)
                    )
                )
                .build()
        }

        return response
    }
}
