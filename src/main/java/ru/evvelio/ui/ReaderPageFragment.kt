/*
 * Tracks reading progress as a book-wide percent. Each page knows its position among count
 * chapters, so scrolling through chapter p moves progress between p*100/count and (p+1)*100/count.
 * Progress only rises: each rise goes out at once as a local update, and on pause the highest
 * value is sent through SetConsumingProgressCommand and the summary-read trigger is set. The HTML
 * is reloaded each time the stored reader config emits, and the opening scroll and search
 * highlights are applied again whenever a load finishes.
 */
package ru.evvelio.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.Fragment

import com.folioreader.model.search.SearchItem

import io.janet.ActionPipe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_reader_page.*

import ru.evvelio.R
import ru.evvelio.service.command.HTMLCommand
import ru.evvelio.service.command.SetConsumingProgressCommand
import ru.evvelio.service.command.UpdateLocalReadingProgressCommand
import ru.evvelio.service.util.RxPreferences
import ru.evvelio.util.getComponent

/**
 * One spine chapter of the book, loaded from the local e-book server and shown in a
 * ReaderWebView with the HTML that HTMLCommand prepares.
 */
class ReaderPageFragment : Fragment() {
    companion object {
        private const val ARG_URL = "arg_url"
        private const val ARG_POSITION = "arg_position"
        private const val ARG_COUNT = "arg_count"
        private const val ARG_PROGRESS = "arg_progress"
        private const val ARG_BOOK_ID = "arg_book_id"

        /**
         * progress is the book's stored percent and is the same for every page; position and count
         * place this chapter within the book.
         */
        fun newInstance(url: String, position: Int, count: Int, progress: Int, bookId: String) =
                ReaderPageFragment().apply {
                    arguments = Bundle().apply {
                        putString(ARG_URL, url)
                        putInt(ARG_POSITION, position)
                        putInt(ARG_COUNT, count)
                        putInt(ARG_PROGRESS, progress)
                        putString(ARG_BOOK_ID, bookId)
                    }
                }
    }

    @Inject
    lateinit var preferences: RxPreferences
    @Inject
    lateinit var htmlCommand: ActionPipe<HTMLCommand>
    @Inject
    lateinit var setReadProgress: ActionPipe<SetConsumingProgressCommand>
    @Inject
    lateinit var updateLocalReadProgress: ActionPipe<UpdateLocalReadingProgressCommand>

    /**
     * These lazy reads throw if the fragment was created without the arguments that newInstance
     * puts in.
     */
    private val url by lazy { arguments!!.getString(ARG_URL)!! }
    private val position by lazy { arguments!!.getInt(ARG_POSITION) }
    private val count by lazy { arguments!!.getInt(ARG_COUNT) }
    private val bookId by lazy { arguments!!.getString(ARG_BOOK_ID)!! }
    // The book's progress in percent: the stored one, then the furthest point read here.
    private var progress = 0
    /**
     * The last value sent through setReadProgress. It starts at the stored progress, so a page
     * that is never read further sends nothing.
     */
    private var sentProgress = 0
    private var searchQuery: String? = null
    /**
     * Stays false until the WebView finishes a load; until then updateProgress ignores scrolls.
     */
    private var loaded = false
    private var disposable: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        requireContext().getComponent().inject(this)
        // progress and sentProgress restart from the argument each time the view is created.
        progress = arguments!!.getInt(ARG_PROGRESS)
        sentProgress = progress
        loaded = false
        return inflater.inflate(R.layout.fragment_reader_page, container, false)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        reader_web_view.settings.javaScriptEnabled = true
        reader_web_view.webViewClient = object : WebViewClient() {
            // A link tapped inside the chapter goes to the activity's goToChapter, whose boolean
            // tells the WebView whether to skip loading that link itself.
            override fun shouldOverrideUrlLoading(view: WebView, url: String) =
                    (activity as ReaderActivity).goToChapter(url)

            override fun onPageFinished(view: WebView, url: String) {
                loaded = true
                // Opens this chapter where the stored progress points, if it points into it.
                val fraction = progress * count / 100f - position
                // Posted so the scroll runs after the new page has laid out; the ?. skips it if
                // the view has been destroyed by then.
                if (fraction in 0f..1f) view.post { reader_web_view?.scrollToFraction(fraction) }
                // Runs the last search again after each load, so a query set before or during a
                // reload is highlighted again.
                searchQuery?.let { view.findAllAsync(it) }
            }
        }
        // Every scroll event recomputes progress, which rises only under the rules in
        // updateProgress.
        reader_web_view.onScroll = { updateProgress() }

        // Each reader config, the stored one first, gives the chapter its HTML in that config's colours.
        disposable = preferences.getObject(RxPreferences.KEY_READER_CONFIG).asObservable()
                .flatMapSingle { htmlCommand.createObservableResult(HTMLCommand(url)) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The chapter's url serves as base, so relative links and resources in the
                    // HTML resolve against the local server. Each reload ends in onPageFinished
                    // again.
                    reader_web_view.loadDataWithBaseURL(url, it.result, "text/html", "UTF-8", null)
                    (activity as ReaderActivity).hideLoadingView()
                }, { it.printStackTrace() })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposes the config subscription, so later config changes no longer try to load into a
        // view that is gone.
        disposable?.dispose()
    }

    /** Only the loaded page on screen moves the progress; it counts as read up to where it is scrolled, all when it can't scroll. */
    private fun updateProgress() {
        if (!loaded || !userVisibleHint) return
        // Example: position 2, count 5, scrollFraction 0.33 gives (2.33) * 100 / 5 = 46.6, and
        // toInt truncates it to 46.
        val newProgress = ((position + reader_web_view.scrollFraction) * 100 / count).toInt()
        // Only a higher value is kept, so scrolling back never lowers progress or sends an update.
        if (newProgress > progress) {
            progress = newProgress
            updateLocalReadProgress.send(UpdateLocalReadingProgressCommand(bookId, progress))
        }
    }

    override fun onPause() {
        super.onPause()
        updateProgress()
        // Sends only when progress has risen since the last send, so pausing again without reading
        // further sends nothing.
        if (progress > sentProgress) {
            sentProgress = progress
            setReadProgress.send(SetConsumingProgressCommand(bookId, progress))
            // The trigger is raised only together with a send, never on a pause that brought no
            // new progress.
            preferences.getBoolean(RxPreferences.KEY_SUMMARY_READ_TRIGGER).set(true)
        }
    }

    fun scrollToFirst() {
        // The ?. makes these calls do nothing while the page has no view.
        reader_web_view?.scrollTo(0, 0)
    }

    fun scrollToLast() {
        reader_web_view?.scrollToFraction(1f)
    }

    fun scrollToAnchorId(href: String) {
        // For "ch2.html#sec3" the id is sec3; an href with no '#', or nothing after it, gives an
        // empty id and no scroll.
        val id = href.substringAfter('#', "")
        if (id.isNotEmpty()) reader_web_view?.evaluateJavascript("document.getElementById('$id').scrollIntoView()", null)
    }

    fun highlightSearchItem(searchItem: SearchItem) {
        // Kept so that onPageFinished can apply it again after the next load.
        searchQuery = searchItem.matchQuery
        reader_web_view?.findAllAsync(searchQuery)
    }
}
