package ru.evvelio.service.model

import com.google.gson.annotations.SerializedName

/**
 * The old app's subscription info: end is seconds since the epoch, as digits.
 */
class SubscriptionEntityOld {
    @SerializedName("end") var end: String = ""
}
