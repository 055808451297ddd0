/*
 * Fills the inherited data map with name, email and password, plus an AppsFlyerData object under
 * apps_flyer.
 */
package ru.evvelio.service.model.request

class SignUpRequestEntity(name: String, email: String, password: String, uid: String = "", advertisingId: String? = "") : BaseRequestEntity() {

    init {
        data["name"] = name
        data["email"] = email
        data["password"] = password
        val appsFlyerData = AppsFlyerData()
        // A null or empty advertisingId leaves that field at its default.
        if (advertisingId != null && advertisingId.isNotEmpty()) {
            appsFlyerData.advertisingId = advertisingId
        }

        appsFlyerData.uid = uid
        data["apps_flyer"] = appsFlyerData
    }
}
