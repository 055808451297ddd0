/*
 * Shows an EPUB book. It asks the injected load command for the file described by a SummaryEntity
 * extra, mounts the downloaded file on a local EPUB server at port 8080, fetches the book manifest
 * over HTTP and hands the spine links to a directional pager adapter. Control runs asynchronously
 * in this order: loadBook, the observeSuccess subscription, initBook, executeManifestTask and then
 * setupViewPager. Chapter lookups therefore only work once spineReferenceList has been filled.
 * Stored reader config drives the day/night colors and the pager direction. System UI flags switch
 * full-screen mode, and the action bar follows them. Search runs in SearchActivity, and its result
 * moves the pager to the chosen hit and highlights it.
 */
package ru.evvelio.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.folioreader.model.ReadPosition
import com.folioreader.model.ReadPositionImpl
import com.folioreader.model.search.SearchItem
import com.folioreader.ui.base.ManifestCallBack
import com.folioreader.ui.base.ManifestTask
import com.folioreader.ui.folio.activity.SearchActivity
import com.folioreader.util.UiUtil
import com.folioreader.view.DirectionalViewpager
import com.trello.rxlifecycle2.components.support.RxFragmentActivity
import com.trello.rxlifecycle2.kotlin.bindToLifecycle

import io.janet.ActionPipe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_reader.*

import org.readium.r2_streamer.model.container.EpubContainer
import org.readium.r2_streamer.model.publication.EpubPublication
import org.readium.r2_streamer.model.publication.link.Link
import org.readium.r2_streamer.server.EpubServer
import org.readium.r2_streamer.server.EpubServerSingleton

import ru.evvelio.R
import ru.evvelio.service.command.LoadFileCommand
import ru.evvelio.service.model.ReaderConfig
import ru.evvelio.service.model.SummaryEntity
import ru.evvelio.service.util.RxPreferences
import ru.evvelio.ui.adapter.ReaderPagerFragmentAdapter
import ru.evvelio.util.FileUtil
import ru.evvelio.util.UIVisibilityCallback
import ru.evvelio.util.getComponent
import ru.evvelio.util.getFileName
import ru.evvelio.util.getStatusBarHeight

/**
 * Besides being the reader screen, it receives system UI visibility changes, toggle requests
 * through UIVisibilityCallback, and the retry/cancel choice of the error dialog through onClick.
 */
class ReaderActivity : RxFragmentActivity(), View.OnSystemUiVisibilityChangeListener, UIVisibilityCallback, InfoDialogFragment.OnClickListener {
    companion object {
        private const val LOG_TAG = "ReaderActivity"
        /**
         * These keys name the saved-state entry for distraction-free mode and two launch-intent
         * extras: a starting read position and a flag that keeps the bars visible on start.
         */
        private const val KEY_DISTRACTION_FREE_MODE = "key_distraction_free_mode"
        private const val KEY_READ_POSITION = "key_read_position"
        private const val KEY_SHOW_MENU = "key_show_menu"

        /**
         * Despite its name, this extra is read as a Parcelable SummaryEntity in loadBook, not as a
         * path string.
         */
        const val KEY_BOOK_SOURCE_PATH = "key_book_source_path"
    }

    /**
     * Sending a LoadFileCommand here is answered through the observeSuccess stream subscribed in
     * onCreate.
     */
    @Inject
    lateinit var loadFileCommand: ActionPipe<LoadFileCommand>
    @Inject
    lateinit var preferences: RxPreferences

    private lateinit var titleView: TextView

    /**
     * Set by initBook and stopped in onDestroy.
     */
    private var epubServer: EpubServer? = null
    /**
     * The book file name without its last extension. It serves as the server mount path and is
     * part of the manifest and search URLs.
     */
    private var bookFileName = ""
    /**
     * Overwritten in loadBook, with an empty string when the intent carries no SummaryEntity, and
     * later passed to the pager adapter.
     */
    private var bookId = "0"
    private var progressValue = 0
    /**
     * After onCreate this is never null, because getReadPosition falls back to an empty
     * ReadPositionImpl.
     */
    private var readPosition: ReadPosition? = null
    /**
     * Stays null until the manifest arrives, and the search menu item does nothing while it is
     * null.
     */
    private var searchUri: Uri? = null
    /**
     * The search adapter data and the query are round-tripped with SearchActivity so it can
     * restore its previous results.
     */
    private var searchAdapterDataBundle: Bundle? = null
    private var searchQuery: CharSequence? = null
    private var showMenuOnStart = false
    private var distractionFreeMode = false

    /**
     * Index into spineReferenceList and into the pager.
     */
    private var currentChapterIndex = 0

    private val spineReferenceList = ArrayList<Link>()
    private val hideUiRunnable = Runnable { setNavVisibility(false) }
    /**
     * A search hit that is still waiting to be highlighted. It is cleared once highlightSearchItem
     * has run.
     */
    private var searchItem: SearchItem? = null
    private var pageFragmentAdapter: ReaderPagerFragmentAdapter? = null

    private enum class RequestCode(val value: Int) {
        CONTENT_HIGHLIGHT(77),
        SEARCH(101)
    }

    /**
     * Every subscription is added here. The disposable field only holds the latest one until it is
     * added.
     */
    private val compositeDisposable = CompositeDisposable()
    private var disposable: Disposable? = null

    /**
     * Order matters: the layout must be set before the synthetic views are touched, injection must
     * happen before preferences is used, and initActionBar must run before the config subscription
     * because toggleDayNightTheme reads the lateinit titleView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reader)

        getComponent().inject(this)

        initActionBar()
        setupUIOptions()

        // Each ReaderConfig emitted by the preference stream recolors the screen on the main
        // thread.
        disposable = preferences.getObject<ReaderConfig>(RxPreferences.KEY_READER_CONFIG)
                .asObservable()
                .bindToLifecycle(this)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    toggleDayNightTheme(it.nightMode)
                })
        compositeDisposable.add(disposable!!)

        // On a successful EPUB load, the book is mounted and opened. Other file types are ignored,
        // and a failed load shows the retry dialog.
        disposable = loadFileCommand.observeSuccess()
                .bindToLifecycle(this)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.susccess) {
                        when (it.fileType) {
                            FileUtil.FileType.EPUB -> {
                                // substringBeforeLast drops only the final extension, so
                                // "my.book.epub" becomes "my.book".
                                bookFileName = getFileName(it.summary, FileUtil.FileType.EPUB).substringBeforeLast(".")
                                initBook(it.filePath)
                            }
                            else -> {}
                        }
                    } else {
                        showErrorDownloadDialog()
                    }
                }, { it.printStackTrace() })
        compositeDisposable.add(disposable!!)

        // readPosition must be set here, because setupViewPager reads it later once the
        // asynchronous manifest arrives.
        showMenuOnStart = intent.getBooleanExtra(KEY_SHOW_MENU, false)
        readPosition = getReadPosition()
        loadBook()
    }

    /**
     * The dialog's choice returns through onClick: OK reloads the book, and anything else finishes
     * the activity.
     */
    private fun showErrorDownloadDialog() {
        supportFragmentManager.beginTransaction()
                .add(InfoDialogFragment.newInstance(R.string.message_error_download, R.string.button_reapeat, R.string.button_cancel), "")
                .commit()
    }

    /**
     * The SummaryEntity extra is required. If it is absent, the !! below throws before any command
     * is sent.
     */
    private fun loadBook() {
        val summaryEntity: SummaryEntity? = intent.extras?.getParcelable(KEY_BOOK_SOURCE_PATH)
        bookId = summaryEntity?.id ?: ""
        progressValue = summaryEntity?.status?.progressReading ?: 0

        loadFileCommand.send(LoadFileCommand(FileUtil.FileType.EPUB, summaryEntity!!))
    }

    /**
     * Hides the progress overlay after a 300 ms timer, on the main thread, bound to the activity
     * lifecycle.
     */
    fun hideLoadingView() {
        disposable = Single.timer(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .bindToLifecycle(this)
                .subscribe({ _ ->
                    progress_bar_layout.visibility = View.GONE
                })
        compositeDisposable.add(disposable!!)
    }

    /**
     * Uses the launch intent's read position, or an empty ReadPositionImpl so getChapterIndex
     * falls through to chapter 0.
     */
    private fun getReadPosition(): ReadPositionImpl {
        return intent.getParcelableExtra(KEY_READ_POSITION)
                ?: ReadPositionImpl()
    }

    /**
     * In night mode, bars use R.color.night with grey text, and the progress accent is white. In
     * day mode, bars use colorPrimary with white text, the background is white, and the accent is
     * colorPrimary.
     */
    private fun toggleDayNightTheme(isNightMode: Boolean) {
        val colorPrimary = ContextCompat.getColor(this, if (isNightMode) R.color.night else R.color.colorPrimary)
        val whiteColor = ContextCompat.getColor(this, if (isNightMode) R.color.grey_color else R.color.white)
        val backgroundColor = ContextCompat.getColor(this, if (!isNightMode) R.color.white else R.color.night)
        val colorAccent = ContextCompat.getColor(this, if (isNightMode) R.color.white else R.color.colorPrimary)

        progress_bar_layout.setBackgroundColor(backgroundColor)
        UiUtil.setColorIntToDrawable(colorAccent, progress_bar.indeterminateDrawable)

        window.statusBarColor = colorPrimary
        window.decorView.setBackgroundColor(colorPrimary)
        actionBar?.setBackgroundDrawable(ColorDrawable(colorPrimary))

        // titleView itself carries R.id.title, so View.findViewById returns titleView here.
        titleView.findViewById<TextView>(R.id.title).setTextColor(whiteColor)
        toolbar.setTitleTextColor(whiteColor)

        val toolbarDrawable = ContextCompat.getDrawable(this, R.drawable.ic_arrow_back)
        UiUtil.setColorIntToDrawable(whiteColor, toolbarDrawable)
        toolbar.navigationIcon = toolbarDrawable

        fake_actionbar.background = ColorDrawable(colorPrimary)

        title_shadow.setBackgroundResource(
                if (isNightMode) R.drawable.shadow_vertical_primary_dark
                else R.drawable.shadow_vertical_primary
        )
    }

    /**
     * Gets the shared server instance for port 8080, starts it, mounts the EPUB under
     * "/bookFileName" and requests the manifest. Any exception is logged and offers a retry. If
     * the singleton returns null, nothing happens.
     */
    private fun initBook(epubFilePath: String) {
        try {
            epubServer = EpubServerSingleton.getEpubServerInstance(8080)
            epubServer?.let {
                it.start()
                it.addEpub(EpubContainer(epubFilePath), "/$bookFileName")
                executeManifestTask()
            }
        } catch (exception: Exception) {
            Log.e(LOG_TAG, "initBook failed", exception)
            showErrorDownloadDialog()
        }
    }

    /**
     * Requests the manifest of the mounted book from the local server. The callback fills the
     * spine list, sets the title, picks a search endpoint and then builds the pager.
     */
    private fun executeManifestTask() {
        ManifestTask(object : ManifestCallBack {
                    override fun onError() {}

                    override fun onReceivePublication(epubPublication: EpubPublication) {
                        spineReferenceList.addAll(epubPublication.spines)
                        if (epubPublication.metadata.title != null) {
                            setToolbarTitle(epubPublication.metadata.title)
                        }

                        for (link in epubPublication.links) {
                            if (link.rel != null && link.rel.contains("search")) {
                                searchUri = Uri.parse("http://" + link.href)
                                break
                            }
                        }

                        if (searchUri == null) {
                            // Without a search link in the manifest, the server's own search path
                            // under the book's mount point is used.
                            searchUri = Uri.parse("http://127.0.0.1:8080/$bookFileName/search")
                        }

                        setupViewPager()
                    }
                }).execute("http://127.0.0.1:8080/${Uri.encode(bookFileName)}/manifest")
    }

    /**
     * Runs only after spineReferenceList has been filled, because the adapter and the index
     * lookups depend on it.
     */
    private fun setupViewPager() {
        reader_pager.setOnPageChangeListener(object : DirectionalViewpager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                Log.v(LOG_TAG, "-> onPageSelected -> DirectionalViewpager -> position = $position")
                // Keeps the index and the toolbar title in step with the visible chapter, using
                // the spine link's bookTitle.
                currentChapterIndex = position
                setToolbarTitle(spineReferenceList[currentChapterIndex].bookTitle)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
                // Once scrolling settles, the previous chapter is scrolled to its end and the next
                // one to its start, so swiping back resumes at the end of the earlier chapter.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    val position = reader_pager.currentItem
                    Log.v(LOG_TAG, "-> onPageScrollStateChanged -> DirectionalViewpager -> position = $position")
                    (pageFragmentAdapter?.getItem(position - 1) as ReaderPageFragment?)?.scrollToLast()
                    (pageFragmentAdapter?.getItem(position + 1) as ReaderPageFragment?)?.scrollToFirst()
                }
            }
        })

        // The direction is read synchronously from the stored config, once per pager setup.
        reader_pager.direction = preferences.getObject<ReaderConfig>(RxPreferences.KEY_READER_CONFIG).get().direction
        pageFragmentAdapter = ReaderPagerFragmentAdapter(supportFragmentManager, spineReferenceList, bookFileName, progressValue, bookId)
        reader_pager.adapter = pageFragmentAdapter
        // A pending search hit takes precedence over the saved read position. If no current
        // fragment exists yet, searchItem is kept for a later attempt.
        if (searchItem != null) {
            currentChapterIndex = getChapterIndex("href", searchItem!!.originalHref)
            reader_pager.currentItem = currentChapterIndex
            val readerPageFragment = getCurrentFragment() ?: return
            readerPageFragment.highlightSearchItem(searchItem!!)
            searchItem = null// Marking as null, so it know it's already delt with
        } else {
            currentChapterIndex = getChapterIndex(readPosition)
            reader_pager.currentItem = currentChapterIndex
        }
    }

    /**
     * Resolves a read position by priority: chapter id, then href, then the raw chapterIndex if it
     * lies in range. With 3 spine links, a chapterIndex of 5 falls through to 0.
     */
    private fun getChapterIndex(readPosition: ReadPosition?): Int {
        if (readPosition == null)
            return 0
        if (!TextUtils.isEmpty(readPosition.chapterId)) {
            return getChapterIndex("id", readPosition.chapterId!!)
        }
        if (!TextUtils.isEmpty(readPosition.chapterHref)) {
            return getChapterIndex("href", readPosition.chapterHref!!)
        }
        if (readPosition.chapterIndex > -1 && readPosition.chapterIndex < spineReferenceList.size) {
            return readPosition.chapterIndex
        }
        return 0
    }

    /**
     * A linear scan over the spine. In "id" mode, a link also matches on originalHref. An unknown
     * mode or no match returns 0, which cannot be told apart from a hit on the first chapter.
     */
    private fun getChapterIndex(caseString: String, value: String): Int {
        for (i in 0 until spineReferenceList.size) {
            val link = spineReferenceList[i]
            when (caseString) {
                "href" -> {
                    if (link.originalHref == value)
                        return i
                }

                "id" -> {
                    if (link.id == value)
                        return i
                    if (link.originalHref == value)
                        return i
                }
            }
        }
        return 0
    }

    /**
     * Asks the adapter for the fragment at the pager's current position, or returns null before
     * setupViewPager has created the adapter.
     */
    private fun getCurrentFragment(): ReaderPageFragment? {
        if (pageFragmentAdapter == null)
            return null
        return pageFragmentAdapter?.getItem(reader_pager.currentItem) as ReaderPageFragment?
    }

    /**
     * The layout flags let content draw behind the system bars, so hiding or showing the bars
     * later does not resize the reader. The listener then drives the action bar.
     */
    private fun setupUIOptions() {
        main.systemUiVisibility = main.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        window.decorView.setOnSystemUiVisibilityChangeListener(this)
    }

    /**
     * Adds a custom title view to the toolbar and installs the toolbar as the framework action
     * bar, so actionBar refers to it.
     */
    private fun initActionBar() {
        val actionBarTitleView = layoutInflater.inflate(R.layout.view_action_bar_title, null) as ViewGroup
        titleView = actionBarTitleView.findViewById(R.id.title)
        toolbar.addView(actionBarTitleView)
        setActionBar(toolbar)
    }

    /**
     * Clears the toolbar's own title so only the custom title view shows text. A null title
     * becomes empty.
     */
    @SuppressLint("SetTextI18n")
    private fun setToolbarTitle(bookTitle: String?) {
        val textView = titleView.findViewById<TextView>(R.id.title)
        textView.text = bookTitle ?: ""
        toolbar.title = ""
    }

    /**
     * Unless the launch intent asked for the menu, the bars are hidden after the first layout pass
     * through a posted runnable.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        Log.v(LOG_TAG, "-> onPostCreate")
        if (!showMenuOnStart) {
            main.post(hideUiRunnable)
        }
    }

    /**
     * FULLSCREEN being set means the bars are hidden, so this call shows them, and otherwise hides
     * them.
     */
    override fun toggleSystemUI() {
        val visible = main.systemUiVisibility and View.SYSTEM_UI_FLAG_FULLSCREEN != 0
        setNavVisibility(visible)
    }

    /**
     * Sets or clears the hide-navigation, fullscreen and immersive flags together, and always
     * clears low-profile and sticky immersive. The layout flags from setupUIOptions are preserved.
     */
    override fun setNavVisibility(visible: Boolean) {
        var newVis = main.systemUiVisibility
        newVis = newVis and View.SYSTEM_UI_FLAG_LOW_PROFILE.inv()

        newVis = if (!visible) {
            newVis or (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_IMMERSIVE)
        } else {
            newVis and (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_IMMERSIVE).inv()
        }

        newVis = newVis and View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY.inv()

        main.systemUiVisibility = newVis
    }

    /**
     * Each system UI change is mirrored onto the action bar.
     */
    override fun onSystemUiVisibilityChange(visibility: Int) {
        Log.v(LOG_TAG, "-> onSystemUiVisibilityChange -> visibility = $visibility")
        setActionBarVisability(visibility)
    }

    private fun setActionBarVisability(visibility: Int) {
        // Every system bar is visible. Because the layout extends under the status bar, the app bar
        // is pushed down by the status bar height.
        if (visibility == View.SYSTEM_UI_FLAG_VISIBLE) {
            setTopMargin(getStatusBarHeight(resources), appBarLayout)
            actionBar?.show()
        } else {
            actionBar?.hide()
            setTopMargin(0, appBarLayout)
        }
    }

    /**
     * The view must use MarginLayoutParams. Reassigning the params makes the new margin take
     * effect.
     */
    private fun setTopMargin(value: Int, view: View) {
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = value
        view.layoutParams = layoutParams
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_reader_main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }

            R.id.itemConfig -> {
                Log.v(LOG_TAG, "-> onOptionsItemSelected -> " + item.title)
                showConfigBottomSheetDialogFragment()
                return true
            }

            // Before the manifest has arrived, searchUri is null and the tap is consumed without
            // opening search.
            R.id.itemSearch -> {
                if (searchUri == null)
                    return true
                val searchIntent = Intent(this, SearchActivity::class.java)
                searchIntent.putExtra("BUNDLE_SEARCH_URI", searchUri)
                searchIntent.putExtra("DATA_BUNDLE", searchAdapterDataBundle)
                searchIntent.putExtra("BUNDLE_SAVE_SEARCH_QUERY", searchQuery)
                startActivityForResult(searchIntent, RequestCode.SEARCH.value)
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Picks the first spine link whose href is contained in the given href, so
     * "chapter1.xhtml#sec2" matches the link "chapter1.xhtml". It then jumps to the top of that
     * chapter, then to the anchor, and returns whether a chapter matched.
     */
    fun goToChapter(href: String): Boolean {
        var item = spineReferenceList.firstOrNull { href.contains(it.href) }

        if (item != null) {
            currentChapterIndex = spineReferenceList.indexOf(item)
            reader_pager.currentItem = currentChapterIndex
            val readerPageFragment = getCurrentFragment()!!
            readerPageFragment.scrollToFirst()
            readerPageFragment.scrollToAnchorId(href)
        }
        return item != null
    }

    private fun showConfigBottomSheetDialogFragment() {
        val readerConfigurationFragment = ReaderConfigurationFragment()
        readerConfigurationFragment.show(supportFragmentManager, "ReaderConfigurationFragment")
    }

    /**
     * Stores the distraction-free flag and the search state in the saved-instance bundle.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Log.v(LOG_TAG, "-> onSaveInstanceState")
        outState.putBoolean(KEY_DISTRACTION_FREE_MODE, distractionFreeMode)
        outState.putBundle("DATA_BUNDLE", searchAdapterDataBundle)
        outState.putCharSequence("BUNDLE_SAVE_SEARCH_QUERY", searchQuery)
    }

    /**
     * Stops the local EPUB server started in initBook, if one was created.
     */
    override fun onDestroy() {
        super.onDestroy()
        epubServer?.stop()
    }

    /**
     * A cancelled search changes nothing. Any other result must carry an intent and updates the
     * stored search state. Only ITEM_SELECTED moves to the chapter and highlights the hit, keeping
     * searchItem pending if no fragment exists yet.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode == RequestCode.SEARCH.value) {
            Log.v(LOG_TAG, "-> onActivityResult -> ${RequestCode.SEARCH}")
            if (resultCode == Activity.RESULT_CANCELED)
                return
            searchAdapterDataBundle = intent!!.getBundleExtra("DATA_BUNDLE")
            searchQuery = intent.getCharSequenceExtra("BUNDLE_SAVE_SEARCH_QUERY")
            if (resultCode == SearchActivity.ResultCode.ITEM_SELECTED.value) {
                searchItem = intent.getParcelableExtra("EXTRA_SEARCH_ITEM")
                reader_pager ?: return
                if (searchItem != null) {
                    currentChapterIndex = getChapterIndex("href", searchItem!!.originalHref)
                    reader_pager.currentItem = currentChapterIndex
                    val readerPageFragment = getCurrentFragment() ?: return
                    readerPageFragment.highlightSearchItem(searchItem!!)
                    searchItem = null// Marking as null, so it know it's already delt with
                }
            }
        }
    }

    /**
     * Handles the error dialog's choice: RESULT_OK sends a fresh load command, and anything else
     * closes the reader.
     */
    override fun onClick(result: Int) {
        if (result == Activity.RESULT_OK) {
            loadBook()
        } else {
            finish()
        }
    }
}
