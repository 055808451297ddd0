/*
 * A server response giving a user id and a trial flag read from the is_new field.
 */
package ru.evvelio.service.model

import com.google.gson.annotations.SerializedName

import ru.evvelio.service.model.response.BaseResponseEntity

class UserIdEntity : BaseResponseEntity<Any>() {

    @SerializedName("user_id")
    var userId: String = ""

    @SerializedName("is_new")
    var trial: Boolean = false
}
