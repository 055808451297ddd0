/*
 * Shows a mutable list of SummaryEntity rows in a RecyclerView. Each row is a ReadingListItemView,
 * and on bind it receives its item, the isReadingContent flag and the shared click consumer.
 * Callers can replace one entry in place through setItem, which redraws only that row.
 */
package ru.evvelio.ui.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.reactivex.functions.Consumer

import ru.evvelio.service.model.SummaryEntity
import ru.evvelio.ui.view.ReadingListItemView

class ReadingLibraryAdapter(
        data: MutableList<SummaryEntity>,
        emptyView: View,
        private val itemClickConsumer: Consumer<SummaryEntity>,
        private val isReadingContent: Boolean = false
) : CustomRecyclerViewAdapter<ReadingLibraryAdapter.ViewHolder>(emptyView) {

    /**
     * This field keeps the caller's list reference, so the caller and the adapter share the same
     * list.
     */
    private var dataSet: MutableList<SummaryEntity> = data

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ReadingListItemView(parent.context), itemClickConsumer)
    }

    override fun getItemCount(): Int = dataSet.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(dataSet[position], isReadingContent)
    }

    /**
     * The entry is located with indexOf, so matching goes by SummaryEntity equality. If nothing
     * matches, the call does nothing and no row is redrawn.
     */
    fun setItem(summary: SummaryEntity) {
        val position = dataSet.indexOf(summary)

        if (position >= 0) {
            dataSet[position] = summary
            notifyItemChanged(position)
        }
    }

    class ViewHolder(itemView: ReadingListItemView, var itemClickConsumer: Consumer<SummaryEntity>) : RecyclerView.ViewHolder(itemView) {

        fun bind(summary: SummaryEntity, isReadingContent: Boolean) {
            (itemView as ReadingListItemView).apply {
                bind(summary, isReadingContent, this@ViewHolder.itemClickConsumer)
            }
        }
    }
}
