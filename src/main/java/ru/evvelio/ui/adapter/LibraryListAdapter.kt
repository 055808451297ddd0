/*
 * Shows SummaryEntity rows as LibraryListItemView items and passes each view a menu-item consumer
 * and a click consumer. Each holder copies both consumers when it is created, so reassigning the
 * adapter's consumers later reaches only holders created afterward. The list is replaced with a
 * DiffUtil diff, or one matching entry is swapped in place.
 */
package ru.evvelio.ui.adapter

import android.view.MenuItem
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Consumer
import ru.evvelio.service.model.SummaryEntity
import ru.evvelio.ui.view.LibraryListItemView
import ru.evvelio.util.LibraryListDiffUtilCallbeck

class LibraryListAdapter(
    val dataSet: MutableList<SummaryEntity>,
    var menuItemConsumer: BiConsumer<MenuItem, SummaryEntity>,
    var itemClickConsumer: Consumer<SummaryEntity>
) : RecyclerView.Adapter<LibraryListAdapter.ViewHolder>() {




    class ViewHolder (
        itemView: LibraryListItemView,
        var menuItemConsumer: BiConsumer<MenuItem, SummaryEntity>?,
        var itemClickConsumer: Consumer<SummaryEntity>
        ) :
        RecyclerView.ViewHolder(itemView) {


        fun bind(book: SummaryEntity) {
            (this.itemView as LibraryListItemView).apply {
                bind(book)
                // Copied onto the view on every bind, so a recycled view always carries this
                // holder's consumers.
                menuItemConsumer = this@ViewHolder.menuItemConsumer
                itemClickConsumer = this@ViewHolder.itemClickConsumer
            }


        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val libraryView = LibraryListItemView(parent.context)
        return ViewHolder(
            libraryView,
            menuItemConsumer,
            itemClickConsumer
        )
    }

    override fun getItemCount(): Int {
        return dataSet.size
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        holder.bind(dataSet[position])
    }

    /**
     * Puts newList's rows in dataSet and sends only the row-level changes found between the two;
     * the diff runs on the calling thread.
     */
    fun updateList(newList: List<SummaryEntity>) {
        // The diff is computed while dataSet still holds the old rows. It is dispatched only after
        // the refill, so observers read the new contents.
        val diffResult =
            DiffUtil.calculateDiff(
                LibraryListDiffUtilCallbeck(dataSet, newList)
            )
        dataSet.clear()
        dataSet.addAll(newList)
        diffResult.dispatchUpdatesTo(this)

    }
    fun setItem(book: SummaryEntity?) {
        if (dataSet.isNullOrEmpty() || book == null) {
            return
        }
        // indexOf finds the first entry equal to book. When no entry matches it returns -1, and
        // the method then does nothing.
        val index = dataSet.indexOf(book)
        if (index >= 0) {
            dataSet[index] = book
            notifyItemChanged(index)
        }
    }

}
