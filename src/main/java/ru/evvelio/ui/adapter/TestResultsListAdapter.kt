/*
 * Lists test summaries in a RecyclerView: onCreateViewHolder builds a TestingResultListItemView
 * for each row, and onBindViewHolder hands it the SummaryEntity at that position plus the shared
 * click consumer.
 */
package ru.evvelio.ui.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.reactivex.functions.Consumer

import ru.evvelio.service.model.SummaryEntity
import ru.evvelio.ui.view.TestingResultListItemView

class TestResultsListAdapter(var dataSet: List<SummaryEntity>, var clickConsumer: Consumer<SummaryEntity>) : RecyclerView.Adapter<TestResultsListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = TestingResultListItemView(parent.context)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return this.dataSet.size
    }

    /**
     * Position indexes dataSet directly; since getItemCount returns its size, positions run from 0
     * to size minus 1.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(dataSet[position], clickConsumer)
    }

    class ViewHolder : RecyclerView.ViewHolder {

        constructor(itemView: TestingResultListItemView) : super(itemView)

        /**
         * itemView always holds a TestingResultListItemView, since that is the constructor's only
         * parameter type.
         */
        fun bind(summary: SummaryEntity, clickConsumer: Consumer<SummaryEntity>) {
            (itemView as TestingResultListItemView).bind(summary, clickConsumer)
        }
    }
}
