/*
 * Hosts the test flow. One child router in its layout shows either the question for the stored
 * step or, once the step passes the last question, the result screen. Its companion keys name the
 * arguments that TestController also writes and reads.
 */
package ru.evvelio.ui.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bluelinelabs.conductor.RouterTransaction
import ru.evvelio.R
import ru.evvelio.service.model.TestingEntity
import ru.evvelio.ui.controllers.base.BaseController
import ru.evvelio.util.BundleBuilder
import ru.evvelio.util.withFadeChangeHandler

class TestParentController(bundle: Bundle): BaseController(bundle) {

  companion object {
    var KEY_TEST_ENTITY = "key_test_entity"
    var KEY_NEXT_STEP = "key_next_question"
  }

  constructor(
      testingEntity: TestingEntity,
      nextStep: Int = 1): this(BundleBuilder()
      .putParcelable(KEY_TEST_ENTITY, testingEntity)
      .putInt(KEY_NEXT_STEP, nextStep)
      .build())

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
    return inflater.inflate(R.layout.controller_test_parent, container, false)
  }

  override fun onAttach(view: View) {
    super.onAttach(view)

    val nextStep = getCurrentStep()
    val testingEntity = getTestingEntity()
    val childRouter = getChildRouter(view.findViewById<FrameLayout>(R.id.test_parent))
    // A restored child router already shows its step.
    if (childRouter.hasRootController()) return
    // Steps are 1-based, so with 5 questions step 6 gives 6 - 1 == 5 and the results open, while
    // steps 1 to 5 show a question.
    if (nextStep - 1 == testingEntity.questions!!.size) {// if full count send results
      childRouter.replaceTopController(RouterTransaction.with(TestResultController(testingEntity))
          .withFadeChangeHandler())
    } else
      childRouter.replaceTopController(RouterTransaction.with(TestController(testingEntity,
          nextStep)).withFadeChangeHandler())
  }

  private fun getTestingEntity(): TestingEntity {
    // A missing argument yields an empty TestingEntity instead of null.
    return args.getParcelable<TestingEntity>(KEY_TEST_ENTITY) ?:
        TestingEntity()
  }

  private fun getCurrentStep(): Int {
    // Defaults to the first question when no step was stored.
    return args.getInt(KEY_NEXT_STEP, 1)
  }
}
