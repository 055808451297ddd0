package ru.evvelio.service.model

import com.google.gson.annotations.SerializedName

/**
 * endDate is ISO-8601 with a zone or offset. hookSubscription is set locally right after a
 * purchase and is stored with the rest.
 */
class SubscriptionEntity {
    @SerializedName("end_date") var endDate: String? = null
    @SerializedName("is_recurrent") var isRecurrent: Boolean = false
    @SerializedName("is_trial") var isTrial: Boolean = false
    @SerializedName("had_trial") var hadTrial: Boolean = false
    @SerializedName("tariff_name") var tariffName: String? = null
    var hookSubscription: Boolean = false
}
