/*
 * Shows one promotional banner image in a vertical layout that fills its parent's width. bind
 * stores the banner and listener that both click paths use. Tapping the image reports a selection,
 * while the action button opens a menu whose choice is passed on with a day count.
 */
package ru.evvelio.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Menu
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.PopupMenu
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.view_item_banner.view.*
import ru.evvelio.R
import ru.evvelio.service.model.response.SummaryMapResponseEntity
import ru.evvelio.ui.adapter.BookMapAdapter

class BannerView @JvmOverloads constructor(context: Context,
                                           attrs: AttributeSet? = null,
                                           defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Set by bind and read when a popup item is picked, so the action reports this banner.
     */
    lateinit var data: SummaryMapResponseEntity.Banner
    var listener: BookMapAdapter.BannerListener? = null

    init {
        inflate(context, R.layout.view_item_banner, this)
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT)
        orientation = LinearLayout.VERTICAL
    }

    fun bind(data: SummaryMapResponseEntity.Banner, listener: BookMapAdapter.BannerListener) {
        this.data = data
        this.listener = listener
        // The image is scaled to fit inside the full screen width and a quarter of the screen
        // height, keeping its aspect ratio; on a 1080x1920 screen that box is 1080x480.
        Picasso.get().load(data.image_url)
                .resize(resources.displayMetrics.widthPixels,
                        resources.displayMetrics.heightPixels / 4)
                .centerInside()
                .into(item_banner)

        item_banner_action.setOnClickListener {
            showPopUp(it)
        }
        // Uses the bind parameter rather than the nullable field, so no null check is needed here.
        item_banner.setOnClickListener { listener.onBannerSelect(data) }
    }

    private fun showPopUp(v: View) {
        val context = v.context
        PopupMenu(context, v).apply {
            // Item id is the number of days to hide the banner, 0 hides it for good
            menu.add(Menu.NONE, 10, 0, context.getString(R.string.hide_banner_10days))
            menu.add(Menu.NONE, 30, 0, context.getString(R.string.hide_banner_30days))
            menu.add(Menu.NONE, 0, 0, context.getString(R.string.hide_banner_never))
            setOnMenuItemClickListener {
                // The item id is passed on unchanged, so choosing the 30-day entry calls
                // onBannerAction(data, 30).
                listener?.onBannerAction(data, it.itemId)
                // Returning true marks the click as handled.
                true
            }
            show()
        }
    }
}
