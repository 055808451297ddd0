/*
 * Base RecyclerView adapter that shows a given empty view when the adapter has no items and hides
 * it otherwise. The check runs when the adapter is attached and on full data-change notifications;
 * item-range notifications do not trigger it.
 */
package ru.evvelio.ui.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class CustomRecyclerViewAdapter<VH : RecyclerView.ViewHolder>(emptyView: View) :
    RecyclerView.Adapter<VH>() {


    /**
     * Заглушка на пустой список
     */
    private val emptyObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            emptyView?.visibility = if (itemCount == 0) View.VISIBLE else View.GONE
        }
    }

    private var emptyView: View? = null

    /**
     * Registered once at construction, so the observer sees every notifyDataSetChanged on this
     * adapter.
     */
    init {
        this.emptyView = emptyView
        registerAdapterDataObserver(emptyObserver);
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Sets the initial empty-view state, since no change notification may follow the attach.
        emptyObserver.onChanged()
    }
}
