/*
 * Submits the user's chosen test answers and returns the graded result through the Janet callback.
 * run builds a request for the test id, adding a question-answer pair for each question that has a
 * chosen answer. It then sends the request through SummaryApiService. An unsuccessful response is
 * turned into an ApiErrorException with its error message, and both outcomes reach the callback.
 */
package ru.evvelio.service.command

import com.google.gson.Gson
import io.janet.Command
import io.janet.command.annotations.CommandAction
import io.reactivex.functions.Consumer
import javax.inject.Inject
import ru.evvelio.service.api.ApiErrorException
import ru.evvelio.service.model.TestingEntity
import ru.evvelio.service.model.request.TestResultRequestEntity
import ru.evvelio.service.model.response.TestingResultResponseEntity
import ru.evvelio.service.network.SummaryApiService
import ru.evvelio.service.util.RxPreferences
import ru.evvelio.util.getErrorMessage
import ru.evvelio.util.errorMessage
import ru.evvelio.util.isSuccess

@CommandAction
class SetTestingResultCommand constructor(private var testingEntity: TestingEntity) : Command<TestingResultResponseEntity.TestResult>() {

	@Inject
	lateinit var gson: Gson

	@Inject
	lateinit var preferences: RxPreferences

	@Inject
	lateinit var summaryApiService: SummaryApiService

	override fun run(callback: CommandCallback<TestingResultResponseEntity.TestResult>) {
		val entity = TestResultRequestEntity(testingEntity.id)

		// Questions with no chosen answer are left out, and only the first chosen answer of each
		// question is sent.
		testingEntity.questions?.forEach { item ->
			val answer = item.answers?.firstOrNull { it.isChousen }

			if (answer != null) {
				entity.addAnswer(item.id, answer.id)
			}
		}

		summaryApiService.setTestingResult(entity)
				.map {
					if (it.isSuccess) {
						// On success, data is asserted non-null, so a success without data reaches
						// onFail as a NullPointerException.
						it.data!!
					} else {
						throw ApiErrorException(it.errorMessage)
					}
				}
				.subscribe(Consumer { result: TestingResultResponseEntity.TestResult ->
					callback.onSuccess(result)
				}, Consumer { e ->
					callback.onFail(e)
				})
	}
}
