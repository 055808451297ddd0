/*
 * Reports single taps on RecyclerView rows. Every intercepted touch goes to a GestureDetector
 * whose onSingleTapUp returns true, and on that event the row under the touch is passed with its
 * adapter position to the consumer.
 */
package ru.evvelio.util

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.functions.BiConsumer

class OnItemClickListener(context: Context, var consumer: BiConsumer<View, Int>) :
    RecyclerView.OnItemTouchListener {
    var gestureDetector: GestureDetector

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        val view = rv.findChildViewUnder(e.x, e.y)
        if (view != null && gestureDetector.onTouchEvent(e)) {
            consumer.accept(view, rv.getChildAdapterPosition(view))
        }
        // Returning false lets the RecyclerView and its children keep handling the touch, such as
        // scrolling.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

    }

    init {
        gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                return true
            }

        })
    }
}
