/*
 * Displays the outcome of one testing entity, which travels from the convenience constructor into
 * the args bundle and is read back by getTestingEntity in onAttach. Its score from getResult
 * becomes a number, a progress value, a tint chosen by getProgressColor and a plural unit label.
 * The summary title and authors arrive later through the injected GetSummaryByIdCommand pipe, and
 * each attach also sends SetTestingResultCommand. The retry and close buttons act on the parent
 * controller's router, not on this one's.
 */
package ru.evvelio.ui.controllers

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.bluelinelabs.conductor.ControllerChangeHandler
import com.bluelinelabs.conductor.ControllerChangeType
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction

import io.janet.ActionPipe
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import javax.inject.Inject

import ru.evvelio.R
import ru.evvelio.service.command.GetSummaryByIdCommand
import ru.evvelio.service.command.SetTestingResultCommand
import ru.evvelio.service.model.TestingEntity
import ru.evvelio.ui.controllers.base.BaseController
import ru.evvelio.util.BundleBuilder
import ru.evvelio.util.getComponent
import ru.evvelio.util.getResult
import ru.evvelio.util.withFadeChangeHandler

/**
 * The Bundle constructor is the one Conductor calls when it recreates the controller, so all
 * needed state has to be in the bundle.
 */
class TestResultController(bundle: Bundle) : BaseController(bundle) {
    @Inject lateinit var getSummaryByIdCommand: ActionPipe<GetSummaryByIdCommand>
    @Inject lateinit var testResultCommand: ActionPipe<SetTestingResultCommand>
    var disposable: Disposable? = null

    /**
     * Stores the entity under TestParentController.KEY_TEST_ENTITY, the same key getTestingEntity
     * reads.
     */
    constructor(testingEntity: TestingEntity) : this(
            BundleBuilder()
                    .putParcelable(TestParentController.KEY_TEST_ENTITY, testingEntity)
                    .build()
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        // Injection runs here, before inflating, so both pipes are set by the time onAttach uses
        // them.
        applicationContext!!.getComponent().inject(this)
        return inflater.inflate(R.layout.controller_test_result, container, false)
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        val testingEntity = getTestingEntity()
        getSummary(testingEntity.id)
        // This is sent on every attach, so coming back to this screen sends the same result again.
        testResultCommand.send(SetTestingResultCommand(testingEntity))

        view.findViewById<Button>(R.id.btn_again).setOnClickListener {
            // Replaces the parent's top controller with a fresh TestParentController for the same
            // entity, so the retry takes this screen's place instead of stacking above it.
            parentController?.router?.let { router: Router ->
                val transaction = RouterTransaction.with(TestParentController(testingEntity))
                router.replaceTopController(transaction.withFadeChangeHandler())
            }
        }

        view.findViewById<TextView>(R.id.title).movementMethod = ScrollingMovementMethod()
        view.findViewById<ImageButton>(R.id.btn_close).setOnClickListener {
            parentController?.router?.handleBack()
        }

        setTestResult(view, getResult(testingEntity))
        view.findViewById<TextView>(R.id.tv_domain).setOnClickListener {
                openVendor(it)
        }
    }

    private fun getSummary(summaryId: String) {
        getSummaryByIdCommand.bindPipe(this)
                .onSuccess(Consumer {
                    val result = it.result
                    view?.findViewById<TextView>(R.id.tv_name_summary)?.text = result.title
                    view?.findViewById<TextView>(R.id.tv_author_summary)?.text = result.authors
                    disposable?.dispose()
                })
        // Sent once the pipe above listens, so a quick result is not missed.
        getSummaryByIdCommand.send(GetSummaryByIdCommand(summaryId))
    }

    /**
     * For example, a score of 80 shows "80", fills the bar to 80 and tints it green, and the unit
     * text is the plural form Android picks for the count 80.
     */
    private fun setTestResult(view: View, testResult: Int) {
        view.findViewById<TextView>(R.id.tv_result_value).text = testResult.toString()
        val color = ContextCompat.getColor(view.context, getProgressColor(testResult))

        view.findViewById<ProgressBar>(R.id.testing_progress).progress = testResult
        view.findViewById<ProgressBar>(R.id.testing_progress)
                .progressDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)

        view.findViewById<TextView>(R.id.tv_result_unit)
                .text = resources?.getQuantityString(R.plurals.title_result_prefix, testResult)
    }

    private fun openVendor(view: View) {
        // If no installed app can handle the web address, ActivityNotFoundException is caught and
        // a long toast is shown instead.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(resources?.getString(R.string.web))))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(view.context, R.string.error_open_web, Toast.LENGTH_LONG).show()
        }
    }

    override fun onDestroy() {
        disposable?.dispose()
        super.onDestroy()
    }

    private fun getTestingEntity(): TestingEntity {
        // A missing entity yields a default TestingEntity rather than null, so onAttach never has
        // to check for null.
        val parcelable = args.getParcelable<TestingEntity>(TestParentController.KEY_TEST_ENTITY)
        if (parcelable != null) {
            return parcelable
        }
        return TestingEntity()
    }

    override fun onChangeStarted(changeHandler: ControllerChangeHandler, changeType: ControllerChangeType) {
        super.onChangeStarted(changeHandler, changeType)
        val actionBar = actionBar
        // Only entering changes hide the action bar and disable the drawer; exits leave both as
        // they are.
        if (actionBar != null && (changeType == ControllerChangeType.PUSH_ENTER || changeType == ControllerChangeType.POP_ENTER)) {
            setDrawerEnabled(false)
            actionBar.hide()
            setStatusBarColorRes(R.color.colorPrimary)
        }
    }

    /**
     * The checks run from the top down: exactly 100 is blue, 75 to 99 is green, 50 to 74 is orange
     * and anything lower is red, so 74 gives orange and a value above 100 falls to green.
     */
    private fun getProgressColor(testResult: Int) : Int {
        return when {
            testResult == 100 -> R.color.progress_blue
            testResult >= 75 -> R.color.progress_green
            testResult >= 50 -> R.color.progress_orange
            else -> R.color.progress_red
        }
    }
}
