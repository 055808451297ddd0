/*
 * Untyped-payload response that reads the top-level itunes_product_id array into a list of
 * purchase rates.
 */
package ru.evvelio.service.model.response

import com.google.gson.annotations.SerializedName
import ru.evvelio.service.network.SubscriptionApiService

class GetTarifResponseEntity : BaseResponseEntity<Any>() {
    @SerializedName("itunes_product_id")
    var tarifs: List<SubscriptionApiService.PurchaseRate> = ArrayList()
}
