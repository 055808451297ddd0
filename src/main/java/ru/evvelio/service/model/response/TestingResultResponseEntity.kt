/*
 * Response whose data payload holds a test result: an optional total score from total_score and
 * the list of answer entities.
 */
package ru.evvelio.service.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import ru.evvelio.service.model.AnswerEntity

class TestingResultResponseEntity : BaseResponseEntity<TestingResultResponseEntity.TestResult>() {
    inner class TestResult {
        @SerializedName("total_score")
        @Expose
        var totalScore: Int? = null
        @SerializedName("answers")
        @Expose
        var answers: List<AnswerEntity>? = null
    }
}
