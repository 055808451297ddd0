/*
 * Response whose data payload holds themes, each pairing a category with its recommended
 * summaries, plus a list of banners.
 */
package ru.evvelio.service.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import ru.evvelio.service.model.BookCategoryEntity
import ru.evvelio.service.model.SummaryEntity

class SummaryMapResponseEntity : BaseResponseEntity<SummaryMapResponseEntity.Themes>() {
    inner class Themes {
        @SerializedName("themes")
        @Expose
        var themes: List<Theme>? = null

        @SerializedName("banners")
        @Expose
        var banners: List<Banner>? = null
    }

    /**
     * No annotations here; under Gson's default naming the snake_case property names are the JSON
     * keys themselves.
     */
    inner class Banner {
        var place: String? = null
        var screen_alias: String? = null
        var link_url: String? = null
        var alias: String? = null
        var link_type: String? = null
        var image_url: String? = null
    }

    inner class Theme {
        /**
         * The JSON key theme fills category, and recommendations fills bookList.
         */
        @SerializedName("theme")
        @Expose
        var category: BookCategoryEntity? = null

        @SerializedName("recommendations")
        @Expose
        var bookList: List<SummaryEntity>? = null
    }
}
