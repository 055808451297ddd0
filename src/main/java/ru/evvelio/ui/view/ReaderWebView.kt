/*
 * A WebView for chapter text that reports its scrolling and single taps outward. The constructor
 * injects preferences through the context's component, then reads the stored reader config once to
 * pick a night or white background. The view must therefore be built from a context that supplies
 * that component. Scroll position is exposed as a fraction of the scrollable range, which
 * scrollToFraction turns back into pixels. onScroll is called after every scroll change.
 */
package ru.evvelio.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.webkit.WebView

import androidx.core.content.ContextCompat

import javax.inject.Inject

import ru.evvelio.R
import ru.evvelio.service.util.RxPreferences
import ru.evvelio.util.UIVisibilityCallback
import ru.evvelio.util.getComponent

/**
 * The chapter's web view: its background follows the reader's night mode, and a tap toggles the
 * reader's system bars.
 */
class ReaderWebView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : WebView(context, attrs) {

    @Inject
    lateinit var preferences: RxPreferences

    /**
     * onSingleTapConfirmed fires only after a double tap is ruled out. If the context is not a
     * UIVisibilityCallback, the tap is consumed and nothing happens.
     */
    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            (context as? UIVisibilityCallback)?.toggleSystemUI()
            return true
        }
    })

    var onScroll: (() -> Unit)? = null

    /** How far down the page is scrolled, 0 at the top and 1 at the bottom or when it can't scroll. */
    val scrollFraction: Float
        get() = scrollRange().let { if (it > 0) scrollY.toFloat() / it else 1f }

    init {
        context.getComponent().inject(this)
        val nightMode = preferences.getObject(RxPreferences.KEY_READER_CONFIG).get().nightMode
        setBackgroundColor(ContextCompat.getColor(context, if (nightMode) R.color.night else R.color.white))
    }

    /**
     * With content 3000 px tall in a 1000 px view, the range is 2000, so a fraction of 0.5 scrolls
     * to y = 1000. A range of 0 always lands at the top.
     */
    fun scrollToFraction(fraction: Float) = scrollTo(0, (scrollRange() * fraction).toInt())

    private fun scrollRange() = (computeVerticalScrollRange() - height).coerceAtLeast(0)

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        onScroll?.invoke()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)
        return super.onTouchEvent(event)
    }
}
