package ru.evvelio.service.model

import com.google.gson.annotations.SerializedName

class QuestionEntity {
    @SerializedName("id") var id: Int = 0
    @SerializedName("title") var title: String? = null
    @SerializedName("answers") var answers: List<AnswerEntity>? = null
}
