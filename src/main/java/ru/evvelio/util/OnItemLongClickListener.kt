/*
 * Reports long presses on RecyclerView rows. onInterceptTouchEvent stores the RecyclerView and
 * feeds each event to a GestureDetector; its onLongPress callback fires after the press has been
 * held, looks up the child under the press and passes it with its adapter position to the
 * consumer.
 */
package ru.evvelio.util

import android.content.Context
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.functions.BiConsumer

class OnItemLongClickListener(context: Context, var consumer: BiConsumer<View, Int>) :
    RecyclerView.OnItemTouchListener {
    var gestureDetector: GestureDetector
    /**
     * Set on each intercepted touch because the long-press callback gets only the event and needs
     * to know which list to search.
     */
    private var recyclerView: RecyclerView? = null

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        // The detector sees every touch; onLongPress below hands the row under a long press to the
        // consumer.
        recyclerView = rv
        gestureDetector.onTouchEvent(e)
        // Returning false leaves the touch to the RecyclerView, so scrolling and child clicks
        // still work.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

    }

    init {
        gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onLongPress(e: MotionEvent) {
                Log.e("TAG", "onLongPress")
                val rv = recyclerView ?: return
                rv.findChildViewUnder(e.x, e.y)?.let { consumer.accept(it, rv.getChildAdapterPosition(it)) }
            }
        })
    }
}
