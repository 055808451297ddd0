package ru.evvelio.service.model.response

import com.google.gson.annotations.SerializedName

/**
 * One entry of a response's "errors". details names the field the code is about (see
 * getDetailsByCode).
 */
class ErrorMessageEntity(
    @SerializedName("code") var code: Int = 0,
    @SerializedName("message") var message: String? = null,
    @SerializedName("details") var details: String? = null
)
