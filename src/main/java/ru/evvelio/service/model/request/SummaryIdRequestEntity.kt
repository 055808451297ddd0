/*
 * Puts summary_id and lang, which defaults to ru, into the inherited data map.
 */
package ru.evvelio.service.model.request

class SummaryIdRequestEntity(id: String, lang: String = "ru") : BaseRequestEntity() {
    init {
        data["summary_id"] = id
        data["lang"] = lang
    }

}
