/*
 * Response reading a top-level userinfo object into a user info entity, defaulting to an empty
 * one.
 */
package ru.evvelio.service.model.response

import com.google.gson.annotations.SerializedName
import ru.evvelio.service.model.UserInfoEntity

class UserInfoResponseEntity : BaseResponseEntity<Any>() {
    @SerializedName("userinfo")
    var userInfoEntity: UserInfoEntity = UserInfoEntity()
}
