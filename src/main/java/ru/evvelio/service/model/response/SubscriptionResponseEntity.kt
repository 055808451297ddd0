/*
 * Response reading the same top-level podpiska key as the purchase response, but into a
 * subscription entity.
 */
package ru.evvelio.service.model.response

import com.google.gson.annotations.SerializedName
import ru.evvelio.service.model.SubscriptionEntity

class SubscriptionResponseEntity : BaseResponseEntity<Any>() {
    @SerializedName("podpiska")
    var subscriptionEntity: SubscriptionEntity = SubscriptionEntity()
}
