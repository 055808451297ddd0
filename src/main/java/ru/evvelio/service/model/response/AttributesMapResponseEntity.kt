/*
 * Typed response whose data payload holds a list of id and title pairs read from the JSON key
 * attributes.
 */
package ru.evvelio.service.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AttributesMapResponseEntity : BaseResponseEntity<AttributesMapResponseEntity.Attributes>() {
    inner class Attributes {
        @SerializedName("attributes")
        @Expose
        var attributes: List<IdTitleResponseEntity>? = null
    }
}
