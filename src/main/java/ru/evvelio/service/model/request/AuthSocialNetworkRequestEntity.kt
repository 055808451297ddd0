/*
 * Builds a social-login request by copying each non-empty token or email into the inherited data
 * map, and always nests an AppsFlyerData under apps_flyer.
 */
package ru.evvelio.service.model.request

class AuthSocialNetworkRequestEntity(
    accessToken: String = "",
    email: String = "",
    idToken: String = "",
    uid: String = "",
    advertisingId: String? = ""
) : BaseRequestEntity() {

    init {
        if (accessToken.length > 0)
            data["access_token"] = accessToken
        if (idToken.length > 0)
            data["id_token"] = idToken
        if (email.length > 0)
            data["email"] = email
        val appsFlyerData = AppsFlyerData()
        // A null or empty advertisingId leaves the nested field at its empty default, while uid is
        // copied even when it is empty.
        if ((advertisingId?.length ?: 0) > 0)
            appsFlyerData.advertisingId = advertisingId ?: ""
        appsFlyerData.uid = uid
        data["apps_flyer"] = appsFlyerData
    }
}
