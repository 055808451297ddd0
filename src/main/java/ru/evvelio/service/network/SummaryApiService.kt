package ru.evvelio.service.network

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.POST

import ru.evvelio.service.model.request.TestResultRequestEntity
import ru.evvelio.service.model.response.TestingResultResponseEntity

/**
 * The Single emits the parsed TestingResultResponseEntity, or an error if the call or parsing
 * fails.
 */
interface SummaryApiService {

  // В телесе запроса данные о прохождении теста и идентификатор книги
  @POST("v2/summary/test-results-send")
  fun setTestingResult(@Body body: TestResultRequestEntity): Single<TestingResultResponseEntity>

}
