package ru.evvelio.service.network

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

import ru.evvelio.R
import ru.evvelio.service.model.BodyData
import ru.evvelio.service.model.SubscriptionEntity
import ru.evvelio.service.model.request.BaseRequestEntity
import ru.evvelio.service.model.response.BaseResponseEntity
import ru.evvelio.service.model.response.GetTarifResponseEntity
import ru.evvelio.service.model.response.TariffResponseEntity

/**
 * "." posts to the base URL itself. Those calls choose their operation through the action query
 * parameter.
 */
interface SubscriptionApiService {

  // В телесе запроса пустой объект
  // Возвращает данные о тарифах
  @POST("v2/subscriptions/android/get-available")
  fun getTariffList(@Body body: BaseRequestEntity = BaseRequestEntity()): Single<TariffResponseEntity>

  // В телесе запроса данные чека GooglePlay (receipt-data)
  // Возвращает статус подписки
  @POST("v2/subscriptions/android/verify-receipt")
  fun subscribeInApp(@Body uid: BodyData): Single<BaseResponseEntity<SubscriptionEntity>>

  // Запрос к сайту подписок старой версии приложения с условием action=get_itunes_product_id
  @POST(".")
  fun getTarifInfo(@Query("action") action: String = "get_itunes_product_id", @Body body: BaseRequestEntity = BaseRequestEntity()): Single<GetTarifResponseEntity>

  /**
   * Подписка со старой версии приложения.
   * В параметрах запроса id аккаунта со старой версии и условие action=podpiska
   */
   @POST(".")
  fun getSubscriptionStatus(@Query("uid") uid: String, @Query("action") action: String = "podpiska"): Single<BaseResponseEntity<Any>>

  /**
   * This takes the same body type and returns the same wrapper as subscribeInApp, so either result
   * can be handled alike.
   */
  @POST("v2/subscription/check")
  fun checkSubscription(@Body uid:  BodyData): Single<BaseResponseEntity<SubscriptionEntity>>

  /**
   * title holds a string resource id. Month1Trial and Month1 share one title, so only productId
   * tells them apart.
   */
  enum class PurchaseRate(var productId : String,var title: Int) {
    Month1Trial("1month.trial",R.string.title_subscription_month),
    Month1("1month",R.string.title_subscription_month),
    Month12("1year.product",R.string.title_year_purchase)
  }
}
