/*
 * Shows SummaryEntity rows in a RecyclerView and adds a contextual action mode for picking several
 * rows and deleting them. A tap goes to itemClickConsumer while no action mode is open; once one
 * is open, a tap toggles that row's selection instead. A long press opens the mode through the
 * host AppCompatActivity. The selection lives in selectedItems, which the view holders and the
 * action callbacks share, and each row's background (light gray or white) reflects it. Delete
 * hands a copy of the selection to deleteActionConsumer, removes those rows from the list, and
 * closes the mode; closing always clears the selection and redraws.
 */
package ru.evvelio.ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.functions.Consumer
import ru.evvelio.R
import ru.evvelio.service.model.SummaryEntity
import ru.evvelio.ui.view.FileListItemView

class FileListAdapter(
    private val context: Context,
    data: MutableList<SummaryEntity>,
    emptyView: View,
    private val itemClickConsumer: Consumer<SummaryEntity>,
    deleteActionConsumer: Consumer<ArrayList<SummaryEntity>>,
    private val isReadingContent: Boolean = false
) : CustomRecyclerViewAdapter<FileListAdapter.ViewHolder>(emptyView) {

    /**
     * Points to the caller's own list, not a copy, so rows removed on delete also disappear from
     * the list the caller passed in.
     */
    private var dataSet = data
    private var deleteActionConsumer: Consumer<ArrayList<SummaryEntity>>? = deleteActionConsumer
    /**
     * Non-null exactly while an action mode is open: set in onCreateActionMode and cleared in
     * onDestroyActionMode. Row clicks check it to decide between selecting and forwarding.
     */
    private var actionMode: ActionMode? = null
    /**
     * Tells the select-all button whether to clear or fill. selectItem also recomputes it, so with
     * 3 rows all tapped by hand it becomes true and the next select-all press clears the
     * selection.
     */
    private var selectAll: Boolean = false
    /**
     * Rows picked in the current action mode; membership decides each row's gray or white
     * background.
     */
    private val selectedItems = arrayListOf<SummaryEntity>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val libraryView = FileListItemView(parent.context)
        return ViewHolder(libraryView)
    }

    override fun getItemCount(): Int {
        return dataSet.size

    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        // The background is set on every bind because recycled views would otherwise keep the
        // previous row's selection color.
        holder.update(dataSet[position])
        holder.bind(
            dataSet[position], isReadingContent, itemClickConsumer
        )
    }

    private val actionModeCallbacks = object : ActionMode.Callback {

        override fun onCreateActionMode(
            mode: ActionMode,
            menu: Menu
        ): Boolean {
            // Recorded so that row clicks and finishActionMode can tell a mode is open.
            actionMode = mode
            mode.menuInflater.inflate(R.menu.menu_edit, menu)
            return true
        }

        override fun onPrepareActionMode(
            mode: ActionMode?,
            menu: Menu?
        ): Boolean {

            // Returning false tells the framework the menu was not changed and needs no refresh.
            return false
        }

        override fun onActionItemClicked(
            mode: ActionMode,
            item: MenuItem
        ): Boolean {
            when (item.itemId) {
                R.id.action_delete -> {
                    // The consumer gets its own list, so it stays filled when onDestroyActionMode
                    // later clears selectedItems.
                    val removed = arrayListOf<SummaryEntity>()
                    removed.addAll(selectedItems)
                    deleteActionConsumer?.accept(removed)
                    selectedItems.forEach {
                        dataSet.remove(it)
                        notifyDataSetChanged()
                    }
                    // Finishing runs onDestroyActionMode, which resets the selection state.
                    mode.finish()
                }
                R.id.action_select_all -> {
                    // The flag alternates between filling the selection with every row and
                    // emptying it. Any rows picked one by one are dropped first.
                    selectAll = !selectAll
                    selectedItems.clear()
                    if (selectAll) {
                        selectedItems.addAll(dataSet)
                    }
                    notifyDataSetChanged()
                }
            }

            // Returns true for every item id, including ids this code does not handle.
            return true
        }

        override fun onDestroyActionMode(mode: ActionMode?) {
            selectAll = false
            actionMode = null
            selectedItems.clear()
            notifyDataSetChanged()
        }

    }

    inner class SectionViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var titleView: TextView
        lateinit var emptyView: TextView

        init {
            titleView = itemView.findViewById<TextView>(R.id.section_title)
            emptyView = itemView.findViewById<TextView>(R.id.empty_view)
        }
    }



    inner class ViewHolder (libraryView: FileListItemView) : RecyclerView.ViewHolder(libraryView) {

        /**
         * Adds the row if it is absent and removes it if present, repainting it to match. For
         * example, with 4 rows, picking the fourth sets selectAll to true (4 == 4).
         */
        fun selectItem(book: SummaryEntity) {
            if (selectedItems.contains(book)) {
                selectedItems.remove(book)
                this.itemView.setBackgroundColor(Color.WHITE)
            } else {
                selectedItems.add(book)

                this.itemView.setBackgroundColor(Color.LTGRAY)

            }

            selectAll = selectedItems.size == dataSet.size
        }

        fun update(book: SummaryEntity) {

            if (selectedItems.contains(book)) {
                this.itemView.setBackgroundColor(Color.LTGRAY)
            } else {
                this.itemView.setBackgroundColor(Color.WHITE)
            }

        }

        fun bind(book: SummaryEntity, isReadingContent: Boolean, itemClickConsumer: Consumer<SummaryEntity>) {
            (itemView as FileListItemView).bind(
                book, isReadingContent
            )
            // Reads actionMode at click time rather than at bind time, so the same listener
            // changes behavior when a mode opens or closes.
            itemView.setOnClickListener {
                if (actionMode != null) {
                    selectItem(book)
                } else {
                    itemClickConsumer.accept(book)
                }
            }
            itemView.setOnLongClickListener {
                // Requires the row's context to be an AppCompatActivity; any other context throws
                // on the cast. A mode already open keeps its selection, and the row toggles as a
                // tap does.
                if (actionMode == null) startSupportActionMode(it.context as AppCompatActivity)
                selectItem(book)
                return@setOnLongClickListener true
            }
        }
    }
    /**
     * The mode is started by the activity; the callback's onCreateActionMode then stores it in
     * actionMode.
     */
    fun startSupportActionMode(activity: AppCompatActivity){
        activity.startSupportActionMode(actionModeCallbacks)
    }
    /**
     * Does nothing when no mode is open.
     */
    fun finishActionMode() {
        actionMode?.finish()
    }
}
