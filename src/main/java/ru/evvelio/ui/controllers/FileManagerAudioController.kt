/*
 * Lists cached audio files and lets the user open one's summary or delete a selection. On attach
 * it binds the cached-data command, and each successful result installs a new FileListAdapter
 * built from a mutable copy of the audio items. That adapter gets the empty view and two
 * callbacks: one pushes a SummaryController, the other sends a DeleteCacheCommand typed as audio.
 * A menu item starts the adapter's selection action mode, which is finished again when the
 * controller is covered, popped or detached.
 */
package ru.evvelio.ui.controllers

import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity

import com.bluelinelabs.conductor.ControllerChangeHandler
import com.bluelinelabs.conductor.ControllerChangeType
import com.bluelinelabs.conductor.RouterTransaction

import io.janet.ActionPipe
import io.reactivex.functions.Consumer

import javax.inject.Inject

import kotlinx.android.synthetic.main.controller_file_manager_audio.view.*

import ru.evvelio.R
import ru.evvelio.service.command.DeleteCacheCommand
import ru.evvelio.service.command.GetCachedDataCommand
import ru.evvelio.service.model.SummaryEntity
import ru.evvelio.service.util.RxPreferences
import ru.evvelio.ui.adapter.FileListAdapter
import ru.evvelio.ui.controllers.base.BaseController
import ru.evvelio.util.FileUtil
import ru.evvelio.util.getComponent
import ru.evvelio.util.withFadeChangeHandler

class FileManagerAudioController : BaseController(null), ActionModeController {

    @Inject
    lateinit var deleteCacheCommand: ActionPipe<DeleteCacheCommand>

    @Inject
    lateinit var getCachedDataCommand: ActionPipe<GetCachedDataCommand>

    @Inject
    lateinit var preferences: RxPreferences

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        applicationContext!!.getComponent().inject(this)
        return inflater.inflate(R.layout.controller_file_manager_audio, container, false)
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        setHasOptionsMenu(true)
        // Every success replaces the adapter, so the list and its empty view always reflect the
        // latest cached data.
        bindPipeCached(getCachedDataCommand, this)
            .onSuccess(Consumer {
                view.audio_files_list.apply {
                    setHasFixedSize(true)
                    adapter = FileListAdapter(view.context, it.result.audioItems.toMutableList(), view.empty_view, Consumer { summary ->
                        pushToSummary(summary)
                    }, Consumer { list ->
                        deleteCacheCommand.send(DeleteCacheCommand(list, FileUtil.FileType.AUDIO))
                    })
                }
            })
    }

    /**
     * Pushes on the parent controller's router rather than this one's, so the summary takes over
     * the hosting screen; with no parent nothing happens.
     */
    internal fun pushToSummary(summaryEntity: SummaryEntity) {
        parentController
            ?.router
            ?.pushController(
                RouterTransaction.with(SummaryController(summaryEntity))
                    .withFadeChangeHandler()
            )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_select, menu)
    }

    /**
     * Only the select item is handled here; every other item falls through to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_list_check -> {
                startActionMode()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The cast holds because onAttach only ever sets a FileListAdapter; with no adapter yet,
     * nothing starts.
     */
    override fun startActionMode() {
        adapter?.let {
            (it as FileListAdapter).startSupportActionMode(activity as AppCompatActivity)
        }
    }

    override fun finishActionMode() {
        adapter?.let {
            (it as FileListAdapter).finishActionMode()
        }
    }

    /**
     * Read from the view on each access, so it is null once the view is gone or before data has
     * loaded, making the action-mode calls no-ops then.
     */
    private val adapter get() = view?.audio_files_list?.adapter

    override fun onChangeEnded(changeHandler: ControllerChangeHandler, changeType: ControllerChangeType) {
        super.onChangeEnded(changeHandler, changeType)
        // Ending action mode on exit keeps its bar from staying open over the controller that
        // replaces this one.
        if (changeType == ControllerChangeType.PUSH_EXIT || changeType == ControllerChangeType.POP_EXIT) {
            finishActionMode()
        }
    }

    override fun onDetach(view: View) {
        super.onDetach(view)
        // Detaching also closes any open action mode.
        finishActionMode()
    }
}
