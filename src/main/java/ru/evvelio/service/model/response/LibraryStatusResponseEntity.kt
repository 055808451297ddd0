/*
 * Response whose top-level response object carries the up-to-date flag; a missing object or key
 * leaves it false.
 */
package ru.evvelio.service.model.response

import com.google.gson.annotations.SerializedName

class LibraryStatusResponseEntity : BaseResponseEntity<Any>() {
    @SerializedName("response")
    var response: UpToDateResponse = UpToDateResponse()

    class UpToDateResponse {
        @SerializedName("up-to-date")
        var isUpToDate: Boolean = false
    }
}
