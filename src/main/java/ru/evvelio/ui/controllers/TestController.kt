/*
 * Shows one question of a test inside the child router of TestParentController and records the
 * picked answer. The arguments hold the whole TestingEntity and a 1-based step, and every read
 * goes back to those arguments. On attach it fills the question text, a "step of total" title and
 * the answer list. Choosing an answer marks it in the entity and replaces the parent with a new
 * TestParentController one step further, carrying the updated entity forward. Entering this screen
 * hides the action bar and disables the drawer.
 */
package ru.evvelio.ui.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import android.text.method.ScrollingMovementMethod
import androidx.recyclerview.widget.RecyclerView
import com.bluelinelabs.conductor.ControllerChangeHandler
import com.bluelinelabs.conductor.ControllerChangeType
import com.bluelinelabs.conductor.RouterTransaction
import io.reactivex.functions.Consumer
import ru.evvelio.R
import ru.evvelio.service.model.AnswerEntity
import ru.evvelio.service.model.QuestionEntity
import ru.evvelio.service.model.TestingEntity
import ru.evvelio.ui.adapter.TestAnswerListAdapter
import ru.evvelio.ui.controllers.base.BaseController
import ru.evvelio.util.BundleBuilder
import ru.evvelio.util.getComponent
import ru.evvelio.util.withFadeChangeHandler

class TestController(bundle: Bundle): BaseController(bundle) {

  /**
   * Packs the entity and step under the keys TestParentController defines, so both controllers
   * read the same arguments; the step defaults to the first question.
   */
  constructor(
      testingEntity: TestingEntity,
      nextStep: Int = 1): this(BundleBuilder()
      .putParcelable(TestParentController.KEY_TEST_ENTITY, testingEntity)
      .putInt(TestParentController.KEY_NEXT_STEP, nextStep)
      .build())


  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
    applicationContext!!.getComponent().inject(this)
    return inflater.inflate(R.layout.controller_test, container, false)
  }

  override fun onAttach(view: View) {
    super.onAttach(view)

    // question
    getCurrentQuestion()?.let {
      view.findViewById<TextView>(R.id.tv_question)
          .text = it.title
      // answers
      it.answers?.let {
        initList(it)
      }
    }

    view.findViewById<TextView>(R.id.title).text = "Вопрос " + getCurrentStep() +
        " из " + getQuestionList()?.size
    view.findViewById<TextView>(R.id.title).movementMethod = ScrollingMovementMethod()
    view.findViewById<ImageButton>(R.id.btn_close).setOnClickListener {
      // This controller sits in the parent's child router, so closing asks the parent's router to
      // handle back rather than this one.
      parentController?.router?.handleBack() }
  }

  private fun initList(answers: List<AnswerEntity>) {
    view?.findViewById<RecyclerView>(R.id.test_list)?.also {
      it.setHasFixedSize(true)

      it.adapter = TestAnswerListAdapter(answers, Consumer { answer ->
        getCurrentQuestion()?.let {
          val entity = getTestingEntity()
          val question = entity.questions?.firstOrNull {
            it.id == getCurrentQuestion()?.id
          }
          question?.answers?.forEach {
            // Only the picked answer ends up chosen; every other answer of that question is reset
            // to false, so at most one stays marked.
            it.isChousen = if (answer.id == it.id) true else false
          }
          // go to next
          parentController?.router?.replaceTopController(RouterTransaction.with(
              TestParentController(entity, getCurrentStep() + 1))
              .withFadeChangeHandler())

        }
      })
    }
  }

  private fun getTestingEntity(): TestingEntity {
    return args.getParcelable<TestingEntity>(TestParentController.KEY_TEST_ENTITY) ?:
        TestingEntity()
  }

  private fun getQuestionList(): List<QuestionEntity>? {
    return args.getParcelable<TestingEntity>(TestParentController.KEY_TEST_ENTITY)?.questions
  }

  private fun getCurrentQuestion(): QuestionEntity? {
    // The step is 1-based, so step 1 reads index 0.
    return getQuestionList()?.get(getCurrentStep() - 1)
  }

  private fun getCurrentStep(): Int {
    return args.getInt(TestParentController.KEY_NEXT_STEP, 1)
  }

  override fun onChangeStarted(changeHandler: ControllerChangeHandler,
                               changeType: ControllerChangeType) {
    super.onChangeStarted(changeHandler, changeType)
    actionBar?.also {
        if (changeType == ControllerChangeType.PUSH_ENTER ||
        changeType == ControllerChangeType.POP_ENTER) {
          setDrawerEnabled(false)
          it.hide()
          setStatusBarColorRes(R.color.colorPrimary)
        }
    }
  }
}
