/*
 * Shows the user's books being read as a list and keeps individual rows up to date. On attach it
 * binds handlers for read-mark results, favorite results and the book list, then requests books
 * flagged for reading. A matching list result stores data and installs a ReadingLibraryAdapter in
 * reading mode. Read and favorite results each update one item of that adapter. Tapping an item
 * pushes a SummaryController with a fade transition.
 */
package ru.evvelio.ui.controllers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.janet.ActionPipe
import io.reactivex.functions.Consumer
import javax.inject.Inject
import kotlinx.android.synthetic.main.controller_reading_epub.view.*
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

class ReadingEpubController : BaseController(null), ListController<SummaryEntity> {

    @Inject lateinit var getUserBooksCommand: ActionPipe<GetUserBooksCommand>
    @Inject lateinit var remindCommand: ActionPipe<RemindCommand>
    @Inject lateinit var setFavoriteCommand: ActionPipe<SetFavoriteCommand>
    @Inject lateinit var setReadCommand: ActionPipe<SetReadCommand>

    override fun setDisplayHomeAsUpEnabled(): Boolean = false

    override var data: List<SummaryEntity>? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        // applicationContext!! throws if the controller has no context yet. Injection must finish
        // here, before onAttach reads the lateinit pipes.
        applicationContext!!.component.inject(this)
        return inflater.inflate(R.layout.controller_reading_epub, container, false)
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        setHasOptionsMenu(true)
        // If the adapter is not installed yet, the as? cast yields null and the update is dropped.
        setReadCommand.bindPipe(this).onSuccess {
            (view.epub_list.adapter as? ReadingLibraryAdapter)?.apply {
                // Only the first entry of the read result reaches the adapter, and first() throws
                // if that result is empty.
                setItem(it.result.first())
            }
        }
        setFavoriteCommand.bindPipe(this).onSuccess {
            (view.epub_list.adapter as? ReadingLibraryAdapter)?.apply {
                setItem(it.result)
            }
        }
        getUserBooksCommand
            .bindPipe(this)
            .onSuccess {
                // Results of requests without the reading flag are ignored, so they cannot replace
                // this list.
                if (it.isReading) {
                    // Tells the list that its size does not depend on adapter contents, so item
                    // updates skip re-measuring it.
                    view.epub_list.setHasFixedSize(true)
                    view.epub_list.adapter = ReadingLibraryAdapter(
                            data = it.result.apply { data = this },
                            emptyView = view.empty_view,
                            isReadingContent = true,
                            itemClickConsumer = Consumer {
                                // Prefer the router of the enclosing container controller, if any
                                val router = parentController?.parentController?.router ?: router
                                // If either parent is missing, router falls back to this
                                // controller's own router.
                                router.pushController(RouterTransaction.with(SummaryController(it)).withFadeChangeHandler())
                            })
                }
            }
        // Sent last, so all three handlers are bound before any response arrives.
        getUserBooksCommand.send(GetUserBooksCommand(isReading = true))
    }
}
