package ru.evvelio.util

import androidx.recyclerview.widget.DiffUtil
import ru.evvelio.service.model.SummaryEntity

/**
 * Rows are the same summary when their ids match, and unchanged when the entities are equal.
 */
class LibraryListDiffUtilCallbeck(
    private val oldList: List<SummaryEntity>,
    private val newList: List<SummaryEntity>
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition].id == newList[newItemPosition].id

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition] == newList[newItemPosition]
}
