/*
 * Gives every request subclass an extend_data field that is filled at construction with device and
 * client details.
 */
package ru.evvelio.service.model.request

import android.os.Build
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import ru.evvelio.util.getDeviceName

open class ExtendDataRequest {
    @Expose
    @SerializedName("extend_data")
    var extendData: ExtendDataRequestEntity = getLogData()

    /**
     * os comes from the running SDK level, so SDK 30 gives "API V 30"; hardware comes from
     * getDeviceName, and the other values are fixed.
     */
    private fun getLogData(): ExtendDataRequestEntity {
        return ExtendDataRequestEntity(
            os = "API V ${Build.VERSION.SDK_INT}",
            hardware =getDeviceName(),
            appVersion = "v2.1.5_182",
            channel = "android",
            apiVersion = "2.1"
        )
    }
}
