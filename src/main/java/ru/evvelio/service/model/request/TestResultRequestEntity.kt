/*
 * Builds a test-result body holding a summary id and the answers list, which grows through chained
 * addAnswer calls.
 */
package ru.evvelio.service.model.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TestResultRequestEntity(summaryId: String) : ExtendDataRequest() {
    @SerializedName("data")
    @Expose
    var data = Data()

    /**
     * This block must stay below the data property, because initializers run in declaration order.
     */
    init {
        data.summaryId = summaryId
    }

    inner class Data {
        @SerializedName("summary_id")
        @Expose
        var summaryId = ""

        @SerializedName("answers")
        @Expose
        var answers: List<AnswerRequestEntitiy> = ArrayList()
    }

    inner class AnswerRequestEntitiy(questionId: Int? = null, answerId: Int? = null) {
        @SerializedName("question_id")
        @Expose
        var questionId = questionId

        @SerializedName("answer_id")
        @Expose
        var answerId = answerId
    }

    /**
     * Because answers is a read-only List in a var, += builds a new list each call, so three calls
     * allocate three lists.
     */
    fun addAnswer(questionId: Int? = null, answerId: Int? = null): TestResultRequestEntity {
        data.answers += AnswerRequestEntitiy(questionId, answerId)
        return this
    }
}
