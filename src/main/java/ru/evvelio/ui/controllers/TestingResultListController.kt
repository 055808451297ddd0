/*
 * Lists stored test results. On each attach it binds the GetTestResultCommand pipe and sends the
 * command, and on success it fills the RecyclerView with a new TestResultsListAdapter whose item
 * clicks open a SummaryController. It also shows the action bar whenever it becomes the entering
 * controller.
 */
package ru.evvelio.ui.controllers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bluelinelabs.conductor.ControllerChangeHandler
import com.bluelinelabs.conductor.ControllerChangeType
import com.bluelinelabs.conductor.RouterTransaction

import io.janet.ActionPipe
import io.reactivex.functions.Consumer

import javax.inject.Inject

import ru.evvelio.R
import ru.evvelio.service.command.GetTestResultCommand
import ru.evvelio.service.database.SummaryDao
import ru.evvelio.ui.adapter.TestResultsListAdapter
import ru.evvelio.ui.controllers.base.BaseController
import ru.evvelio.util.consumeProgress
import ru.evvelio.util.getComponent
import ru.evvelio.util.withFadeChangeHandler

class TestingResultListController : BaseController() {

    @Inject lateinit var summaryDao: SummaryDao
    @Inject lateinit var testResultCommand: ActionPipe<GetTestResultCommand>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        applicationContext!!.getComponent().inject(this)
        return inflater.inflate(R.layout.controller_test_results, container, false)
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // The pipe is bound before the command is sent at the end of this method, so the success
        // callback is already in place for the reply.
        testResultCommand.bindPipe(this)
                .afterEach(consumeProgress())
                .onSuccess(Consumer {
                    val testResults = it.result
                    val testResultsList = view.findViewById<RecyclerView>(R.id.test_results_list)
                    testResultsList.setHasFixedSize(true)
                    // Each success builds a new adapter, which replaces any list left from an
                    // earlier attach. Item clicks push onto this controller's own router above the
                    // list, so going back returns here.
                    testResultsList.adapter = TestResultsListAdapter(testResults,
                                Consumer{ item ->
                                    router.pushController(RouterTransaction.with(SummaryController(item))
                                            .withFadeChangeHandler())
                    })
                })
        testResultCommand.send(GetTestResultCommand())
    }

    override fun onChangeStarted(changeHandler: ControllerChangeHandler, changeType: ControllerChangeType) {
        super.onChangeStarted(changeHandler, changeType)
        // Unlike the result screen, entering this one shows the action bar, though the drawer is
        // still disabled.
        if (changeType == ControllerChangeType.PUSH_ENTER || changeType == ControllerChangeType.POP_ENTER) {
            val actionBar = actionBar
            if (actionBar != null) {
                setDrawerEnabled(false)
                actionBar.show()
                setStatusBarColorRes(R.color.colorPrimary)
            }
        }
    }

    override fun getTitle(): String? {
        return getString(R.string.title_controller_test_results)
    }
}
