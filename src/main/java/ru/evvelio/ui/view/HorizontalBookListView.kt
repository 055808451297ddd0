/*
 * Shows a titled list of summaries in a RecyclerView, and each item tap goes to the consumer given
 * to bind.
 */
package ru.evvelio.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.view_horizontal_book_list.view.*
import ru.evvelio.R
import ru.evvelio.service.model.SummaryEntity
import ru.evvelio.ui.adapter.RecommendedListAdapter
import ru.evvelio.util.VerticalSpaceItemDecoration

class HorizontalBookListView @JvmOverloads constructor(context: Context,
                                                       attrs: AttributeSet? = null,
                                                       defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.view_horizontal_book_list, this)
        // The whole view has a fixed height taken from a dimension resource.
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                resources.getDimensionPixelOffset(R.dimen.recommended_list_height))
        orientation = VERTICAL
    }

    fun bind(title: String, data: List<SummaryEntity>, consumer: Consumer<SummaryEntity>) {
        tv_title.text = title
        list.setHasFixedSize(true)
        // Each bind builds a new adapter over the given list, replacing any earlier one.
        list.adapter = RecommendedListAdapter(data, consumer)
        // The count check stops repeated binds from stacking decorations, which would widen the
        // gaps each time.
        if (list.itemDecorationCount == 0) list.addItemDecoration(VerticalSpaceItemDecoration(
                resources.getDimensionPixelOffset(R.dimen.divider_vertical_space)))
    }
}
