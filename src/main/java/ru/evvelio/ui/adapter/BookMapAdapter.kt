/*
 * Shows a map of sections as a RecyclerView list, one row per key. The keys are snapshotted into a
 * list in the map's iteration order, and a row's position indexes that list. A key starting with
 * "banner" becomes a BannerView row bound to a Banner value. Any other key becomes a
 * HorizontalBookListView row titled with the key and bound to a list of SummaryEntity.
 */
package ru.evvelio.ui.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.reactivex.functions.Consumer

import ru.evvelio.service.model.SummaryEntity
import ru.evvelio.service.model.response.SummaryMapResponseEntity
import ru.evvelio.ui.view.BannerView
import ru.evvelio.ui.view.HorizontalBookListView

class BookMapAdapter(
    val data: Map<String, Any>,
    emptyView: View,
    var consumer: Consumer<SummaryEntity>,
    private val listener: BannerListener
) :
    CustomRecyclerViewAdapter<RecyclerView.ViewHolder>(emptyView) {
    /**
     * Fixed at construction, so positions follow data's iteration order at that moment.
     */
    val keys = data.keys.toList()

    private val BANNER: Int = 0
    private val ITEM: Int = 1

    /**
     * Example: keys ["banner_top", "New"] give BANNER at position 0 and ITEM at position 1.
     */
    override fun getItemViewType(position: Int): Int = if (keys[position].startsWith("banner")) BANNER else ITEM

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == BANNER) {
            val view = BannerView(parent.context)
            ViewHolderBanner(view)
        } else {
            val view = HorizontalBookListView(parent.context)
            ViewHolder(view)
        }
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is ViewHolder) {
            val key = keys[position]
            // The value is cast without a check, so a non-banner key must map to a
            // List<SummaryEntity>.
            viewHolder.bind(key, data[key] as List<SummaryEntity>, consumer)
        } else {
            val key = keys[position]
            (viewHolder as ViewHolderBanner).bind(data[key] as SummaryMapResponseEntity.Banner, listener)
        }
    }

    class ViewHolder(itemView: HorizontalBookListView) : RecyclerView.ViewHolder(itemView) {
        fun bind(
            title: String, bookList: List<SummaryEntity>?,
            consumer: Consumer<SummaryEntity>
        ) {
            // A null list leaves the row as it was last bound.
            if (bookList == null) return
            (itemView as HorizontalBookListView).bind(title, bookList, consumer)
        }
    }

    class ViewHolderBanner(itemView: BannerView) : RecyclerView.ViewHolder(itemView) {
        fun bind(
            banner: SummaryMapResponseEntity.Banner?,
            listener: BannerListener
        ) {
            if (banner == null) return
            (itemView as BannerView).bind(banner, listener)
        }
    }

    /**
     * Passed to each BannerView to report banner selection and actions.
     */
    interface BannerListener {
        fun onBannerSelect(banner: SummaryMapResponseEntity.Banner)
        fun onBannerAction(banner: SummaryMapResponseEntity.Banner, options: Int)
    }
}
