/*
 * Builds a book-list request that puts only the non-null arguments into data, each as a string.
 */
package ru.evvelio.service.model.request

class BookListRequestEntity(
    categories: List<Int>? = null,
    page: Int? = null,
    onPage: Int? = null,
    isFull: Boolean? = null
) : BaseRequestEntity() {

    init {
        isFull?.let { data["is_load_full_lib"] = if (isFull) "1" else "0" }
        page?.let { data["page"] = "$page" }
        onPage?.let { data["on_page"] = "$onPage" }
        // The list's toString is sent, so categories [1, 2] becomes the string "[1, 2]".
        categories?.let { data["themes"] = "$categories" }
    }

}
