/*
 * Carries the device and client fields written under extend_data. os, hardware and app version may
 * be null, while channel and api version default to android and 2.1.
 */
package ru.evvelio.service.model.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ExtendDataRequestEntity(
    @Expose
    @SerializedName("os")
    var os: String? = null,
    @Expose
    @SerializedName("hardware")
    var hardware: String? = null,
    @Expose
    @SerializedName("app_version")
    var appVersion: String? = null,
    @Expose
    @SerializedName("channel")
    var channel: String = "android",
    @Expose
    @SerializedName("api_version")
    var apiVersion: String = "2.1"
)
