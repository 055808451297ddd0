/*
 * Sets one edge of each item's offset rect to give items a fixed gap, and skips the item at the
 * last adapter position. Orientation is read only from a LinearLayoutManager, so any other layout
 * manager gets bottom spacing.
 */
package ru.evvelio.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves space pixels after every item but the last, along the list's orientation.
 */
class VerticalSpaceItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) == state.itemCount - 1) return
        if ((parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL)
            outRect.right = space
        else
            outRect.bottom = space
    }
}
