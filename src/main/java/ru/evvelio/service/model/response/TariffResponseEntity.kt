/*
 * Response whose data payload lists tariffs, each with a subscription flag, alias, start and end
 * strings and a block of display texts.
 */
package ru.evvelio.service.model.response

class TariffResponseEntity : BaseResponseEntity<TariffResponseEntity.Tariffs>() {
    inner class Tariffs {
        /**
         * Unannotated, so under default naming Gson matches these snake_case names directly as
         * JSON keys.
         */
        var tariffs: List<Tariff>? = null
        var after_tariffs_text: String? = null
    }

    inner class Tariff {
        var is_subscription: Boolean? = null
        var alias: String? = null
        var texts: Texts? = null
        var date_start: String? = null
        var date_end: String? = null
    }

    inner class Texts {
        var title: String? = null
        var description: String? = null
        var price_text: String? = null
        var price: String? = null
        var economy: String? = null
        var button_text: String? = null
        var sub_price_text: String? = null
        var sub_price: String? = null
    }
}
