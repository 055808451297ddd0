/*
 * Backs a search suggestion list. The full dataSet is searched through the Filter, while only the
 * matches held in filteredItems are counted, drawn and returned by getItem. A filter pass builds a
 * new list in performFiltering, and publishResults then swaps it in and notifies observers.
 */
package ru.evvelio.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView

import ru.evvelio.R
import ru.evvelio.service.model.SummaryEntity

class SearchAdapter(context: Context, var dataSet: List<SummaryEntity>) : ArrayAdapter<SummaryEntity>(context, R.layout.view_search_item, dataSet) {

    /**
     * Starts empty, so the adapter reports zero rows until the first filter pass has been
     * published.
     */
    private var filteredItems = mutableListOf<SummaryEntity>()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.view_search_item, null)
        val entity = filteredItems[position]

        view.findViewById<TextView>(R.id.search_title).text = entity.title
        view.findViewById<TextView>(R.id.search_author).text = entity.authors

        return view
    }

    override fun getCount(): Int {
        return filteredItems.size
    }

    override fun getFilter(): Filter {
        return object: Filter() {

            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filterResults = FilterResults()
                // Iterates over a copy of dataSet taken at this moment, so reassigning dataSet
                // later does not change this pass.
                val filteredData = dataSet.toMutableList()
                val results = mutableListOf<SummaryEntity>()

                filteredData.forEach {
                    // A null constraint matches nothing. Otherwise the test is a case-insensitive
                    // substring search on "title authors", so "tol" matches an item whose authors
                    // field is "Leo Tolstoy". Items equal to one already collected are skipped.
                    if (constraint != null && it.getBookSearchString().contains(constraint, true) && !results.contains(it)) {
                        results.add(it)
                    }
                }

                filterResults.apply {
                    values = results
                    count = results.size
                }

                return filterResults
            }

            @Suppress("UNCHECKED_CAST")
            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                if (results != null) {
                    filteredItems = (results.values) as MutableList<SummaryEntity>

                    if (filteredItems.size > 0) {
                        notifyDataSetChanged()
                    } else {
                        // An empty result invalidates the data set instead of reporting a change.
                        notifyDataSetInvalidated()
                    }
                }
            }
        }
    }

    private fun SummaryEntity.getBookSearchString(): CharSequence = "$title $authors"

    /**
     * Positions at or past the filtered count return null rather than throwing.
     */
    override fun getItem(position: Int): SummaryEntity? {
        return if (count > position) {
            return filteredItems[position]
        } else {
            null
        }
    }
}
