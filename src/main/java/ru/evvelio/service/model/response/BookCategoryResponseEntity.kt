/*
 * Response whose data payload wraps the category list, with the JSON key themes bound to the
 * property categories.
 */
package ru.evvelio.service.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import ru.evvelio.service.model.BookCategoryEntity

class BookCategoryResponseEntity : BaseResponseEntity<BookCategoryResponseEntity.Themes>() {
    inner class Themes {
        @SerializedName("themes")
        @Expose
        var categories: List<BookCategoryEntity>? = null
    }
}
