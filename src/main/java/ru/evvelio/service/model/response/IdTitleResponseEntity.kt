/*
 * Id and title pair parsed by Gson; each stays an empty string when its key is absent.
 */
package ru.evvelio.service.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class IdTitleResponseEntity {
    @SerializedName("id")
    @Expose
    var id: String = ""

    @SerializedName("title")
    @Expose
    var title: String = ""
}
