/*
 * Displays SummaryEntity items in a RecyclerView through SummaryListItemView rows and hands tapped
 * books to a consumer. The consumer is passed in at bind time, so swapping it changes only rows
 * bound afterwards.
 */
package ru.evvelio.ui.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.reactivex.functions.Consumer

import ru.evvelio.service.model.SummaryEntity
import ru.evvelio.ui.view.SummaryListItemView
import ru.evvelio.util.isFeaturedOnly

class SummaryListAdapter(
        private val dataSet: List<SummaryEntity>,
        var consumer: Consumer<SummaryEntity>
) : RecyclerView.Adapter<SummaryListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(SummaryListItemView(parent.context))
    }

    override fun getItemCount(): Int = dataSet.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(dataSet[position], consumer)
    }

    class ViewHolder(itemView: SummaryListItemView) : RecyclerView.ViewHolder(itemView) {

        fun bind(book : SummaryEntity, consumer: Consumer<SummaryEntity>) {
            (itemView as SummaryListItemView).apply {
                bind(book)

               // The click listener is replaced on every bind, so a recycled row never reports its
               // previous book. Books for which isFeaturedOnly returns true ignore taps.
               itemView.setOnClickListener {
                   if (!book.isFeaturedOnly()) {
                       consumer.accept(book)
                   }
               }
            }
        }
    }
}
