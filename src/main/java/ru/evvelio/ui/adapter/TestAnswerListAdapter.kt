/*
 * Feeds a RecyclerView with answers: each row is a TestAnswerListItemView created in code, and
 * binding passes that row its AnswerEntity along with the one click consumer shared by all rows.
 */
package ru.evvelio.ui.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.reactivex.functions.Consumer

import ru.evvelio.service.model.AnswerEntity
import ru.evvelio.ui.view.TestAnswerListItemView

/**
 * Both properties are read on every count and bind, so a reassigned list appears once the
 * RecyclerView is refreshed.
 */
class TestAnswerListAdapter(var dataSet: List<AnswerEntity>, var clickConsumer: Consumer<AnswerEntity>) : RecyclerView.Adapter<TestAnswerListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = TestAnswerListItemView(parent.context)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return this.dataSet.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(dataSet[position], clickConsumer)
    }

    class ViewHolder : RecyclerView.ViewHolder {

        constructor(itemView: TestAnswerListItemView) : super(itemView)

        /**
         * The cast cannot fail, because the only constructor accepts a TestAnswerListItemView.
         */
        fun bind(answer: AnswerEntity, clickConsumer: Consumer<AnswerEntity>) {
            (itemView as TestAnswerListItemView).bind(answer, clickConsumer)
        }
    }
}
