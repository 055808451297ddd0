/*
 * Shows the user's audio books in a list. On attach it sends a books request flagged for
 * listening. When a matching result succeeds, it stores the list in data and installs a
 * ReadingLibraryAdapter on audio_files_list. Tapping an item pushes a SummaryController for it
 * with a fade transition. Injection in onCreateView must come before onAttach, because onAttach
 * reads the lateinit pipes.
 */
package ru.evvelio.ui.controllers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.janet.ActionPipe
import io.reactivex.functions.Consumer
import javax.inject.Inject
import kotlinx.android.synthetic.main.controller_reading_audio.view.*
import ru.evvelio.R
import ru.evvelio.service.command.GetUserBooksCommand
import ru.evvelio.service.command.RemindCommand
import ru.evvelio.service.command.SetFavoriteCommand
import ru.evvelio.service.command.SetReadCommand
import ru.evvelio.service.model.SummaryEntity
import ru.evvelio.ui.adapter.ReadingLibraryAdapter
import ru.evvelio.ui.controllers.base.BaseController
import ru.evvelio.util.component
import ru.evvelio.util.withFadeChangeHandler
import com.bluelinelabs.conductor.RouterTransaction

class ReadingAudioController : BaseController(null), ListController<SummaryEntity> {

    @Inject lateinit var getUserBooksCommand: ActionPipe<GetUserBooksCommand>
    @Inject lateinit var remindCommand: ActionPipe<RemindCommand>
    @Inject lateinit var setFavoriteCommand: ActionPipe<SetFavoriteCommand>
    @Inject lateinit var setReadCommand: ActionPipe<SetReadCommand>

    override fun setDisplayHomeAsUpEnabled(): Boolean = false

    /**
     * Stays null until the first listening result arrives, and only this class can replace it.
     */
    override var data: List<SummaryEntity>? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        inflater.context.component.inject(this)
        return inflater.inflate(R.layout.controller_reading_audio, container, false)
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        setHasOptionsMenu(true)
        getUserBooksCommand
            .bindPipe(this)
            .onSuccess {
                // The pipe can also deliver results of requests without the listening flag;
                // skipping them keeps those from replacing this list.
                if (it.isListening) {
                    view.audio_files_list.adapter = ReadingLibraryAdapter(
                            data = it.result.apply { data = it.result },
                            emptyView = view.empty_view,
                            itemClickConsumer = Consumer {
                                // Prefer the router of the enclosing container controller, if any
                                val router = parentController?.parentController?.router ?: router
                                // When either parent is missing, router resolves to this
                                // controller's own router, because the local name is not yet in
                                // scope inside its own initializer.
                                router.pushController(RouterTransaction.with(SummaryController(it)).withFadeChangeHandler())
                            })
                }
            }
        // Sent after the success handler is bound, so the response to this request has a handler
        // waiting.
        getUserBooksCommand.send(GetUserBooksCommand(isListening = true))
    }
}
