/*
 * Holds the uid and advertising id that Gson writes under the uid and advertising_id keys, both
 * empty by default.
 */
package ru.evvelio.service.model.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AppsFlyerData {
    @Expose
    @SerializedName("uid")
    var uid: String = ""

    @Expose
    @SerializedName("advertising_id")
    var advertisingId: String = ""
}
