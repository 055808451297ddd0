/*
 * Holds optional banner settings under data. A banner alias is paired with ignore days, which
 * default to zero.
 */
package ru.evvelio.service.model.request

data class SaveUserData(
        var data: BannerSettings? = null
){

    /**
     * Mirrors the extend_data device fields, with api_version defaulting to 2.1.
     */
    data class UserSettings(
        var channel: String? = null,
        var hardware: String? = null,
        var os: String? = null,
        var app_version: String? = null,
        var api_version: String = "2.1"
    )

    data class BannerSettings(
        var banner_alias: String? = null,
        var ignore_days: Int = 0
    )
}
