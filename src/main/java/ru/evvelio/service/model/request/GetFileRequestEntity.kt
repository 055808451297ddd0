/*
 * Builds a file request from a summary id and a type, with the language defaulting to ru.
 */
package ru.evvelio.service.model.request

class GetFileRequestEntity(
    id: String,
    type: String,
    lang: String = "ru"
) : BaseRequestEntity() {
    init {
        data["summary_id"] = id
        data["type"] = type
        data["lang"] = lang
    }
}
