/*
 * Shared envelope for API responses that Gson fills: a payload typed by each subclass, plus error
 * and warning lists.
 */
package ru.evvelio.service.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class BaseResponseEntity<T> {
    @SerializedName("data")
    @Expose
    var data: T? = null

    @SerializedName("errors")
    @Expose
    var errors: List<ErrorMessageEntity>? = null

    @SerializedName("warnings")
    @Expose
    var warnings: List<Any>? = null

    var success: Boolean = false
    var message: String = ""

    override fun toString(): String {
        return "BaseResponseEntity(" +
                "data=" + this.data +
                ", errors=" + this.errors +
                ", warnings=" + this.warnings +
                ", success=" + this.success +
                ", message='" + this.message + "'" +
                ")"
    }
}
