/*
 * Declares the Retrofit endpoints for accounts: sign-in, sign-up, social login, password,
 * settings, push token, feedback and progress status, each returning an RxJava Single. The "."
 * path posts to the base URL itself, carrying its data in query parameters with a default action,
 * whereas the other calls post request bodies.
 */
package ru.evvelio.service.network

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

import ru.evvelio.service.model.UserDataEntity
import ru.evvelio.service.model.request.AuthSocialNetworkRequestEntity
import ru.evvelio.service.model.request.BaseRequestEntity
import ru.evvelio.service.model.request.SavePushTokenRequest
import ru.evvelio.service.model.request.SaveUserData
import ru.evvelio.service.model.request.SignInOldUserRequestEntity
import ru.evvelio.service.model.request.SignInRequestEntity
import ru.evvelio.service.model.request.SignUpRequestEntity
import ru.evvelio.service.model.request.UpdatePasswordRequestEntity
import ru.evvelio.service.model.response.BaseResponseEntity
import ru.evvelio.service.model.response.ProgressResponseStatusEntity
import ru.evvelio.service.model.response.UserInfoResponseEntity

interface UserApiService {

  // В параметрах запроса email aдрес пользователя
  // и условие action=user_information
  // Возвращает данные профиля пользователя для старой версии приложения
  @POST(".")
  fun getUserInfo(@Query("email") email: String, @Query("action") action: String =  "user_information"): Single<UserInfoResponseEntity>

  // В телесе запроса пустой объект
  // Возвращает статус прогресса пользователя
  @POST("v2/progress/check")
  fun getProgressStatus(@Body body: BaseRequestEntity = BaseRequestEntity()): Single<BaseResponseEntity<ProgressResponseStatusEntity>>

  // В телесе запроса настройки пользователя
  @POST("v2/settings/save")
  fun saveSettingsUser(@Body data: SaveUserData): Single<BaseResponseEntity<Any>>

  // В телесе запроса старый и новый пароли
  @POST("v2/password/update")
  fun passwordChange(@Body data: UpdatePasswordRequestEntity):Single<BaseResponseEntity<Any>>

  /**
   * signIn and signInOldUser share this endpoint; only the request entity's shape differs, and
   * both yield the user data.
   */
  @POST("v2/auth/email")
  fun signIn(@Body data: SignInRequestEntity): Single<BaseResponseEntity<UserDataEntity>>

  @POST("v2/auth/email")
  fun signInOldUser(@Body data: SignInOldUserRequestEntity): Single<BaseResponseEntity<UserDataEntity>>

  /**
   * The three social logins send the same request entity; the provider is chosen only by the path.
   */
  @POST("v2/social/login/fb")
  fun signInFacebook(@Body data: AuthSocialNetworkRequestEntity): Single<BaseResponseEntity<UserDataEntity>>

  @POST("v2/social/login/google")
  fun signInGoogle(@Body data: AuthSocialNetworkRequestEntity): Single<BaseResponseEntity<UserDataEntity>>

  @POST("v2/social/login/vk")
  fun signInVK(@Body data: AuthSocialNetworkRequestEntity): Single<BaseResponseEntity<UserDataEntity>>

  /**
   * Registration returns the same UserDataEntity wrapper as the sign-in calls.
   */
  @POST("v2/registration/email")
  fun signUp(@Body data: SignUpRequestEntity): Single<BaseResponseEntity<UserDataEntity>>

  /**
   * Reset is requested with the base request type rather than a dedicated entity.
   */
  @POST("v2/password/reset/email")
  fun passwordRecovery(@Body data: BaseRequestEntity): Single<BaseResponseEntity<Any>>


  /**
   * Sends the push token entity; the reply payload is untyped Any.
   */
  @POST("v2/notifications/type-push/save-token")
  fun saveTokenPush(@Body data: SavePushTokenRequest): Single<BaseResponseEntity<Any>>

  /**
   * Feedback content goes in a plain BaseRequestEntity, and the response payload is untyped.
   */
  @POST("v2/feedback/add")
  fun feedback(@Body data: BaseRequestEntity): Single<BaseResponseEntity<Any>>



}
