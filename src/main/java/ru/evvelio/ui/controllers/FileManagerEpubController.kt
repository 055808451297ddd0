/*
 * Shows the cached epub files as a list inside one tab of the saved-files screen and lets the user
 * open or delete them. The pipes are injected when the view is created. On attach, each successful
 * cached-data result replaces the list adapter with a new one built from that result's epub items.
 * Item clicks open a summary screen, and deletes go to the delete-cache pipe. A menu item starts a
 * multi-select action mode on that adapter, and the mode is ended when this controller exits or is
 * detached.
 */
package ru.evvelio.ui.controllers

import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.bluelinelabs.conductor.ControllerChangeHandler
import com.bluelinelabs.conductor.ControllerChangeType
import com.bluelinelabs.conductor.RouterTransaction

import io.janet.ActionPipe
import io.reactivex.functions.Consumer

import javax.inject.Inject

import kotlinx.android.synthetic.main.controller_file_manager_epub.view.*

import ru.evvelio.R
import ru.evvelio.service.command.DeleteCacheCommand
import ru.evvelio.service.command.GetCachedDataCommand
import ru.evvelio.service.model.SummaryEntity
import ru.evvelio.ui.adapter.FileListAdapter
import ru.evvelio.ui.controllers.base.BaseController
import ru.evvelio.util.FileUtil
import ru.evvelio.util.component
import ru.evvelio.util.withFadeChangeHandler

class FileManagerEpubController : BaseController(null), ActionModeController {

    @Inject lateinit var getCachedDataCommand: ActionPipe<GetCachedDataCommand>
    @Inject lateinit var deleteCacheCommand: ActionPipe<DeleteCacheCommand>


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        // Injection must happen here, before onAttach reads the lateinit pipes; the !! throws if
        // there is no application context.
        applicationContext!!.component.inject(this)
        return inflater.inflate(R.layout.controller_file_manager_epub, container, false)
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        setHasOptionsMenu(true)

        // Every success builds a fresh adapter from a mutable copy of epubItems, so a re-sent
        // GetCachedDataCommand (the parent sends one after each delete) redraws this list.
        getCachedDataCommand
                .bindPipeCached(this)
                .onSuccess { command ->
                    with(view) {
                        epub_files_list.setHasFixedSize(true)
                        epub_files_list.adapter = FileListAdapter(context,
                                                                  command.result.epubItems.toMutableList(),
                                                                  empty_view,
                                                                  Consumer { pushToSummary(it) },
                                                                  Consumer { deleteCacheCommand.send(DeleteCacheCommand(it, FileUtil.FileType.EPUB)) },
                                                                  true)
                    }
                }
    }

    internal fun pushToSummary(bookEntity: SummaryEntity) {
        // The summary is pushed on the parent's router rather than this tab's own, so it covers
        // the whole tabbed screen; with no parent the click does nothing.
        parentController?.let {
            it.router?.pushController(
                    RouterTransaction.with(bookEntity.let {
                        SummaryController(it)
                    }).withFadeChangeHandler())
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_select, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_list_check) {
            startActionMode()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun startActionMode() {
        // When there is no view or list, adapter is null and the call is skipped; the cast throws
        // if the list holds some other adapter type.
        adapter?.let { it as FileListAdapter }?.startSupportActionMode(activity as AppCompatActivity)
    }

    override fun finishActionMode() {
        adapter?.let { it as FileListAdapter }?.finishActionMode()
    }

    override fun onChangeStarted(changeHandler: ControllerChangeHandler, changeType: ControllerChangeType) {
        // Ending the mode on both exit types keeps a selection mode from staying open over the
        // next screen.
        if (changeType == ControllerChangeType.POP_EXIT || changeType == ControllerChangeType.PUSH_EXIT) {
            finishActionMode()
        }
    }

    /**
     * Read from the current view on every access rather than stored, so it becomes null once the
     * view is gone.
     */
    private val adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>?
        get() = view?.let { it.epub_files_list?.adapter }

    override fun onDetach(view: View) {
        super.onDetach(view)
        // Runs after super.onDetach and ends any selection mode still open when the view leaves
        // the window.
        finishActionMode()
    }
}
