/*
 * Token refresh calls return a Retrofit Call, not a Single, so callers can run them synchronously
 * with execute() or enqueue them.
 */
package ru.evvelio.service.network

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

import ru.evvelio.service.model.UserDataEntity
import ru.evvelio.service.model.request.RefreshTokenRequestEntity
import ru.evvelio.service.model.response.BaseResponseEntity

interface TokenApiService {
    // Возвращает токены доступа
    @POST("v2/get-new-jwt-token")
    fun refresh(@Body uid: RefreshTokenRequestEntity): Call<BaseResponseEntity<UserDataEntity>>

    /**
     * Same endpoint as refresh, but puts the given refresh token in the Authorization header.
     */
    @POST("v2/get-new-jwt-token")
    fun refreshToken(@Header("Authorization") refreshToken: String, @Body uid: RefreshTokenRequestEntity): Call<BaseResponseEntity<UserDataEntity>>

}
