/*
 * Response carrying a top-level filters array of id and name pairs; it stays an empty list when
 * the key is absent.
 */
package ru.evvelio.service.model.response

import com.google.gson.annotations.SerializedName

class LibraryFilterResponseEntity : BaseResponseEntity<Any>() {
    @SerializedName("filters")
    var filtersList: List<FilterItemEntity> = emptyList()

    class FilterItemEntity {
        @SerializedName("id")
        var id: Int = 0
        @SerializedName("name")
        var name: String = ""
    }
}
