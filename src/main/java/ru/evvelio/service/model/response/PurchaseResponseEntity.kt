/*
 * Response reading a top-level podpiska object into a purchase entity, defaulting to an empty one.
 */
package ru.evvelio.service.model.response

import com.google.gson.annotations.SerializedName
import ru.evvelio.service.model.PurchaseEntity

class PurchaseResponseEntity : BaseResponseEntity<Any>() {
    @SerializedName("podpiska")
    var purchaseEntity: PurchaseEntity = PurchaseEntity()
}
