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

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        val view = rv.findChildViewUnder(e.x, e.y)
        // The consumer runs only when the detector's onTouchEvent returns true. onLongPress below
        // only logs and reports nothing to this check.
        if (view != null && gestureDetector.onTouchEvent(e)) {
            consumer.accept(view, rv.getChildAdapterPosition(view))
        }
        // Returns false, so the RecyclerView and its children still receive every touch.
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
            }
        })
    }
}
