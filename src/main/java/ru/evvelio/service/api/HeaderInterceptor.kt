/*
 * Intercepts every OkHttp request: if the stored JWT has expired, it first refreshes the token
 * through a blocking TokenApiService call, then adds the JSON and auth headers and sends the
 * request. On a 200 JSON reply it also looks for a new token in the body's data object and stores
 * it, so the token in preferences follows the server's renewals.
 */
package ru.evvelio.service.api

import com.auth0.android.jwt.JWT
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONObject
import org.json.JSONTokener
import ru.evvelio.service.model.request.RefreshTokenRequestEntity
import ru.evvelio.service.network.TokenApiService
import ru.evvelio.service.util.RxPreferences
import ru.evvelio.util.addAuthHeader
import java.io.IOException
import java.net.HttpURLConnection
import java.util.Date

class HeaderInterceptor(
    val preferences: RxPreferences,
    val tokenService: TokenApiService
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = preferences.getString("key_api_token").get()

        if (token.isNotEmpty()) {
            val jwt = JWT(token)
            // Expired means the expiry instant is before now; for a token whose exp was one second
            // ago this is true.
            val tokenExpired = Date(jwt.expiresAt!!.time).before(Date())

            if (tokenExpired) {
                val userEntity = preferences.getObject(RxPreferences.KEY_USER_DATA).get()
                // execute() blocks this network thread until the refresh returns; a null body or a
                // missing token leaves the old token in place.
                val response = tokenService.refreshToken(
                    "Bearer $token", RefreshTokenRequestEntity(
                        userEntity.email, userEntity.socialID
                    )
                ).execute().body()

                val tokenEntity = response?.data

                tokenEntity?.let {
                    it.token?.let {
                        preferences.getString("key_api_token").set(it)
                    }
                }
            }
        }

        //add JSON and auth headers to the request
        val request = chain.request().newBuilder()
            .addHeader("Content-Type", "application/json")
            .addHeader("Accept", "application/json")
            .addAuthHeader(preferences)
            .build()

        val oldResponse = chain.proceed(request)

        // Only an exact header value matches, so a reply typed "application/json; charset=utf-8"
        // skips the token check.
        if (oldResponse.code() == HttpURLConnection.HTTP_OK &&
            "application/json" == oldResponse.header("Content-Type")
        ) {
            // string() consumes the body, so the reply is rebuilt from the parsed JSON before it
            // is returned.
            oldResponse.body()?.let { body ->
                val strResponse = body.string()
                val json = JSONTokener(strResponse).nextValue()
                if (json is JSONObject) {
                    checkToken(json)
                    return oldResponse.newBuilder()
                        .body(
                            ResponseBody.create(body.contentType(), json.toString())
                        )
                        .build()
                }
            }
        }
        return oldResponse
    }

    //check token and update it in storage (for renew JWT)
    private fun checkToken(json: JSONObject) {
        val data = json.optJSONObject("data")
        if (data != null) {
            // optString yields an empty string when the key is absent, and the check below skips
            // that case.
            val token = data.optString("token")
            if (token.isNotEmpty()) {
                preferences.getString("key_api_token").set(token)
            }
        }
    }
}
