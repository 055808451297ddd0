/*
 * Response whose data payload wraps the list of summaries, read from the JSON key summaries into
 * bookList.
 */
package ru.evvelio.service.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import ru.evvelio.service.model.SummaryEntity

class BookListResponseEntity : BaseResponseEntity<BookListResponseEntity.Summaries>() {
    inner class Summaries {
        @SerializedName("summaries")
        @Expose
        var bookList: List<SummaryEntity>? = null
    }
}
