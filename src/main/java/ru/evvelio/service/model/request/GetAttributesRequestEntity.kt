/*
 * Builds a request with fixed values: full library off, Russian language, first page, 500 items.
 */
package ru.evvelio.service.model.request

class GetAttributesRequestEntity : BaseRequestEntity() {
    init {
        data["is_load_full_lib"] = "0"
        data["language"] = "ru"
        data["page"] = "1"
        data["on_page"] = "500"
    }
}
