/*
 * Gson maps the snake_case keys onto these properties. A key missing from the response leaves id
 * at 0 and every other field null.
 */
package ru.evvelio.service.model

import com.google.gson.annotations.SerializedName

/**
 * The signed-in user as the auth and token calls return it; stored whole under key_user_data_v2.
 */
class UserDataEntity {
    @SerializedName("id") var id: Long = 0
    @SerializedName("name") var name: String? = null
    @SerializedName("email") var email: String? = null
    @SerializedName("social_id") var socialID: String? = null
    @SerializedName("token") var token: String? = null
    @SerializedName("subscription") var subscription: SubscriptionEntity? = null
    @SerializedName("user_data_update_channel") var userDataUpdateChannel: String? = null
    @SerializedName("summaries_update_channels") var summariesUpdateChannels: List<String>? = null
    /**
     * Gson maps the strings "b2b" and "b2c" onto B2B and B2C.
     */
    @SerializedName("type") var type: Type? = null

    enum class Type {
        @SerializedName("b2b") B2B,
        @SerializedName("b2c") B2C
    }
}
