/*
 * Shows the user's favorite summaries in a list and lets them toggle favorite or read state, set a
 * reminder, or open a summary. On each attach it binds result handlers to three of the injected
 * command pipes and then sends a fetch, whose progress and success results both rebuild the list
 * adapter. A successful favorite toggle triggers a fresh fetch, while a successful read toggle
 * updates only the changed item in the current adapter. Reminder periods are picked in a pushed
 * dialog controller.
 */
package ru.evvelio.ui.controllers

import android.util.Log
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler

import io.janet.ActionPipe
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Consumer

import javax.inject.Inject

import ru.evvelio.R
import ru.evvelio.service.command.GetFavoriteCommand
import ru.evvelio.service.command.RemindCommand
import ru.evvelio.service.command.SetFavoriteCommand
import ru.evvelio.service.command.SetReadCommand
import ru.evvelio.service.model.SummaryEntity
import ru.evvelio.ui.adapter.LibraryListAdapter
import ru.evvelio.ui.controllers.base.BaseController
import ru.evvelio.util.RemindPeriod
import ru.evvelio.util.getComponent
import ru.evvelio.util.withFadeChangeHandler

class FavoriteController() : BaseController(null), ActionMode.Callback {

    @Inject
    lateinit var getFavoriteCommand: ActionPipe<GetFavoriteCommand>
    @Inject
    lateinit var setFavoriteCommand: ActionPipe<SetFavoriteCommand>
    @Inject
    lateinit var setReadCommand: ActionPipe<SetReadCommand>
    @Inject
    lateinit var remindCommand: ActionPipe<RemindCommand>

    /**
     * Set only from a successful fetch, so progress results reach the screen without being stored
     * here.
     */
    private var data: List<SummaryEntity>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        // Injection must run here because onAttach, which comes after view creation, reads the
        // lateinit pipes and would throw if they were still unset.
        applicationContext!!.getComponent().inject(this)
        return inflater.inflate(R.layout.controller_favorite, container, false)
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        actionBar?.show()
        // Progress results also redraw the list, so partial data shows before the final success
        // result.
        bindPipe(getFavoriteCommand, this)
                .onFail { _, _ -> Log.e("TAG", "load favorite list error") }
                .onProgress { command, _ -> setData(command.result) }
                .onSuccess { command ->
                    data = command.result
                    setData(data!!)
                }
        // Sent again on every attach, so the list reloads each time the view comes back; sent once
        // the pipe above listens, so a quick result is not missed.
        getFavoriteCommand.send(GetFavoriteCommand())

        // On success the whole list is fetched again, so it reflects the new favorite state.
        bindPipe(setFavoriteCommand, this)
                .onFail { command, _ -> Log.e("TAG", "set favorite error ${command.result}") }
                .onSuccess { getFavoriteCommand.send(GetFavoriteCommand()) }

        // Only the first result item is applied, which fits because this screen always sends one
        // id; the safe cast skips the update when no adapter is set yet.
        bindPipe(setReadCommand, this)
                .onFail { command, _ -> Log.e("TAG", "set read error ${command.result}") }
                .onSuccess { command ->
                    (view.findViewById<RecyclerView>(R.id.list_view).adapter as? LibraryListAdapter)?.setItem(command.result.first())
                }
    }

    /**
     * Each call builds a new adapter over a mutable copy of the items, so the adapter can change
     * its own list without touching the command's result.
     */
    private fun setData(items: List<SummaryEntity>) {
        view!!.findViewById<RecyclerView>(R.id.list_view).apply {
            setHasFixedSize(true)
            adapter = LibraryListAdapter(items.toMutableList(),
                    BiConsumer { item: MenuItem, book: SummaryEntity ->
                        when (item.itemId) {
                            // Menu ids other than the favorite and remind ones all fall through to
                            // flipping the read state of this single book.
                            R.id.set_favorite -> setFavoriteCommand.send(SetFavoriteCommand(book, !book.isFavorite))
                            R.id.set_remind -> showRemindDialog(book)
                            else -> setReadCommand.send(SetReadCommand(arrayListOf(book.id), !book.isRead))
                        }
                    },
                    Consumer {
                        // Tapping an item opens its summary screen with a fade transition.
                        router?.pushController(RouterTransaction.with(SummaryController(it)).withFadeChangeHandler())
                    })
        }
    }

    private fun showRemindDialog(bookEntity: SummaryEntity) {
        router.pushController(
                RouterTransaction.with(DialogController.Builder().setTitle(R.string.dialog_remind_title)
                        .setSingleListItems(getStringArray(R.array.dialog_remind_list))
                        .setOkButtonTitle(getString(R.string.text_button_accept)!!)
                        .build()
                        .setDialogResultCallback { yes, controller ->
                            if (yes) controller.selectedItem?.let {
                                // The selected index picks a RemindPeriod by position, so the
                                // dialog_remind_list entries must stay in the enum's declaration
                                // order; selection 1 picks the second constant.
                                remindCommand.send(RemindCommand(bookEntity, RemindPeriod.values()[it.toInt()]))
                                // The toast appears as soon as the command is sent, not when it
                                // completes.
                                showToastShort(R.string.message_reminder_is_set)
                            }
                        })
                        .pushChangeHandler(FadeChangeHandler(false))
                        .popChangeHandler(FadeChangeHandler()))
    }

    override fun getTitle() = getString(R.string.profile_favourite)

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        Log.e("TAG", "onActionItemClicked $item")
        // Any action item click closes the mode and reports the click as unhandled.
        mode?.finish()
        return false
    }

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        Log.e("TAG", "onCreateActionMode $menu")
        // Returning false here tells Android not to start the action mode.
        return false
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        Log.e("TAG", "onPrepareActionMode $menu")
        return false
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
        Log.e("TAG", "onDestroyActionMode $mode")
    }
}
