/*
 * Shows the user's read books in a list and lets each row be toggled as favorite or read, given a
 * reminder, or opened as a summary. Injection in onCreateView fills the command pipes, then
 * onAttach binds their callbacks and sends the first load. Each load result rebuilds the list
 * adapter through setData, and row actions send further commands whose results either patch one
 * row or trigger a reload. The action-mode callbacks only log.
 */
package ru.evvelio.ui.controllers

import android.util.Log
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import com.bluelinelabs.conductor.ControllerChangeHandler
import com.bluelinelabs.conductor.ControllerChangeType
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler

import io.janet.ActionPipe
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Consumer

import javax.inject.Inject

import kotlinx.android.synthetic.main.controller_read.view.*

import ru.evvelio.R
import ru.evvelio.service.command.GetReadBooksCommand
import ru.evvelio.service.command.RemindCommand
import ru.evvelio.service.command.SetFavoriteCommand
import ru.evvelio.service.command.SetReadCommand
import ru.evvelio.service.model.SummaryEntity
import ru.evvelio.ui.adapter.LibraryListAdapter
import ru.evvelio.ui.controllers.base.BaseController
import ru.evvelio.util.getComponent
import ru.evvelio.util.withFadeChangeHandler
import ru.evvelio.util.RemindPeriod

class ReadController : BaseController(null), ActionMode.Callback {

    /**
     * Assigned only from a successful load; progress results reach the list without being stored
     * here.
     */
    private var data: MutableList<SummaryEntity>? = null

    @Inject
    lateinit var getReadBooksCommand: ActionPipe<GetReadBooksCommand>

    @Inject
    lateinit var setFavoriteCommand: ActionPipe<SetFavoriteCommand>

    @Inject
    lateinit var setReadCommand: ActionPipe<SetReadCommand>

    @Inject
    lateinit var remindCommand: ActionPipe<RemindCommand>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        // Must run before onAttach, because reading a lateinit pipe before injection throws
        // UninitializedPropertyAccessException.
        applicationContext!!.getComponent().inject(this)
        return inflater.inflate(R.layout.controller_read, container, false)
    }

    override fun onAttach(view: View) {
        super.onAttach(view)

        // Progress and success both call setData, so one load can rebuild the adapter twice. A
        // failure only logs and leaves the current list as it is.
        getReadBooksCommand.bindPipe(this)
                .onFail { _, _ -> Log.e("TAG", "load read books list error") }
                .onProgress { command, _ -> setData(command.result as MutableList<SummaryEntity>) }
                .onSuccess { command ->
                    data = command.result as MutableList<SummaryEntity>?
                    setData(data!!)
                }
        // Sent once the pipe above listens, so a quick result is not missed.
        getReadBooksCommand.send(GetReadBooksCommand())

        // On success only the returned entity is replaced in the current adapter. The as? cast
        // skips the update when no LibraryListAdapter is attached yet.
        setFavoriteCommand.bindPipe(this)
                .onFail { command, _ -> Log.e("TAG", "set favorite error ${command.result}") }
                .onSuccess { command ->
                    (view.list_view.adapter as? LibraryListAdapter)?.setItem(command.result)
                }

        setReadCommand.bindPipe(this)
                .onFail { command, _ -> Log.e("TAG", "set read error ${command.result}") }
                .onSuccess {
                    // Changing read status reloads the whole list instead of patching one row.
                    getReadBooksCommand.send(GetReadBooksCommand())
                }
    }

    private fun setData(list: MutableList<SummaryEntity>) {
        // The view!! throws if a pipe callback arrives while no view is attached. Each call builds
        // a new adapter and replaces the old one.
        with(view?.list_view!!) {
            setHasFixedSize(true)
            adapter = LibraryListAdapter(
                    list,
                    BiConsumer { item, entity ->
                        when (item.itemId) {
                            // Each toggle sends the negation of the entity's current flag, so a
                            // favorite entity sends false. Any menu id other than these two
                            // toggles read status for a one-element id list.
                            R.id.set_favorite -> setFavoriteCommand.send(SetFavoriteCommand(entity, !entity.isFavorite))
                            R.id.set_remind -> showRemindDialog(entity)
                            else -> setReadCommand.send(SetReadCommand(arrayListOf(entity.id), !entity.isRead))
                        }
                    },
                    Consumer { router?.pushController(RouterTransaction.with(SummaryController(it)).withFadeChangeHandler()) }
            )
        }
    }

    private fun showRemindDialog(summaryEntity: SummaryEntity) {
        // Passing false to FadeChangeHandler keeps this list's view in place behind the dialog
        // while it is pushed.
        router.pushController(
                RouterTransaction.with(
                        DialogController.Builder()
                                .setTitle(R.string.dialog_remind_title)
                                .setSingleListItems(getStringArray(R.array.dialog_remind_list))
                                .setOkButtonTitle(getString(R.string.text_button_accept)!!)
                                .build()
                                .setDialogResultCallback(BiConsumer { dialogResult: Boolean, dialog: DialogController ->
                                    if (dialogResult) {
                                        // the selected list position maps to a RemindPeriod entry
                                        dialog.selectedItem?.toInt()?.let {
                                            // The selected position indexes RemindPeriod.values(),
                                            // so position 0 picks the first constant. The entries
                                            // of dialog_remind_list must follow the enum's order.
                                            remindCommand.send(RemindCommand(summaryEntity, RemindPeriod.values()[it]))
                                            // The toast appears only when the dialog was accepted
                                            // and an item was selected.
                                            showToastShort(R.string.message_reminder_is_set)
                                        }
                                    }
                                }
                                )
                )
                        .pushChangeHandler(FadeChangeHandler(false))
                        .popChangeHandler(FadeChangeHandler())
        )
    }

    override fun onChangeStarted(changeHandler: ControllerChangeHandler, changeType: ControllerChangeType) {
        super.onChangeStarted(changeHandler, changeType)
        // Runs both on the first push and when a controller above this one is popped, so the
        // action bar and status bar colour are restored each time this screen returns. Nothing
        // changes when there is no action bar.
        if (changeType == ControllerChangeType.PUSH_ENTER || changeType == ControllerChangeType.POP_ENTER) {
            actionBar?.let {
                it.show()
                setStatusBarColorRes(R.color.colorPrimary)
            }
        }
    }

    override fun getTitle(): String? {
        return getString(R.string.profile_read)
    }

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        Log.e("TAG", "onActionItemClicked $item")
        // Any click closes the action mode.
        mode?.finish()
        return true
    }

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        Log.e("TAG", "onCreateActionMode $menu")
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        Log.e("TAG", "onPrepareActionMode $menu")
        // Returning false tells the framework that the menu was not changed.
        return false
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
        Log.e("TAG", "onDestroyActionMode $mode")
    }
}
