/*
 * A list row that shows one SummaryEntity: cover image, audio, favourite and read markers, title,
 * authors, an optional action tag and a progress percentage. The owner sets the two consumers and
 * calls bind; row taps and popup menu picks are passed to those consumers along with the bound
 * summary. bind first puts every marker back to a default state and then applies the action tag
 * and progress, so a reused row shows only the new summary's state. bind must run before the menu
 * button can be tapped, because showPopup reads the lateinit summary.
 */
package ru.evvelio.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat

import com.squareup.picasso.Picasso

import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Consumer

import ru.evvelio.R
import ru.evvelio.service.model.SummaryEntity
import ru.evvelio.util.ActionTagValue
import ru.evvelio.util.getActionTag
import ru.evvelio.util.getCover
import ru.evvelio.util.isFeaturedOnly
import ru.evvelio.util.progressAudio

class LibraryListItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Gets the bound summary when the row is tapped. Taps do nothing while it is null, and
     * featured-only summaries never reach it.
     */
    var itemClickConsumer: Consumer<SummaryEntity>? = null
    /**
     * Gets the picked menu item and the summary bound at pick time. onDetachedFromWindow clears
     * it, so it must be set again after the row is reattached.
     */
    var menuItemConsumer: BiConsumer<MenuItem, SummaryEntity>? = null

    init {
        View.inflate(context, R.layout.view_library_list_item, this)
        setBackgroundColor(Color.WHITE)
        // The row fills the parent's width and takes its fixed height from library_item_height.
        layoutParams = RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, resources.getDimensionPixelOffset(R.dimen.library_item_height))
    }

    /**
     * Only bind assigns this. Reading it before the first bind, for example from showPopup, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var summary: SummaryEntity

    fun bind(summary: SummaryEntity) {
        this.summary = summary

        Picasso.get().load(getCover(summary)).fit().centerCrop().into(findViewById<ImageView>(R.id.logo))
        findViewById<ImageView>(R.id.ic_volume).visibility = if (summary.audio != null) View.VISIBLE else View.GONE
        findViewById<ImageView>(R.id.ic_favourite).visibility = if (summary.isFavorite) View.VISIBLE else View.GONE
        // Read summaries always get the overlay. The SOON branch in processActionTagContent can
        // also show it for unread ones.
        findViewById<FrameLayout>(R.id.action_overlay).visibility = if (summary.isRead) View.VISIBLE else View.GONE
        // Reset on every bind so a reused row never keeps an earlier summary's percentage, tag label
        // or tag overlay.
        findViewById<TextView>(R.id.text_progress).visibility = View.GONE
        findViewById<TextView>(R.id.title_action).visibility = View.GONE
        findViewById<TextView>(R.id.title_action).setTextColor(Color.WHITE)
        // These are default icon and background values. processActionTagContent overrides them
        // only for SOON tags.
        findViewById<ImageView>(R.id.overlay_icon).setImageResource(R.drawable.ic_checkbox_circle)
        findViewById<ImageView>(R.id.overlay_background).setBackgroundColor(ContextCompat.getColor(context, R.color.bg_action_overlay_list_item))
        findViewById<TextView>(R.id.text_title).text = summary.title
        findViewById<TextView>(R.id.text_author).text = summary.authors

        // Both listeners are replaced on every bind, so a recycled row never reports an earlier
        // summary.
        findViewById<ImageButton>(R.id.iv_menu).setOnClickListener { showPopup(it) }

        setOnClickListener {
            if (!summary.isFeaturedOnly) {
                itemClickConsumer?.accept(summary)
            }
        }

        // This runs after the resets above so that its overrides are kept.
        summary.getActionTag()?.let { processActionTagContent(summary, it) }

        // progress is shown only for summaries that are started but not finished
        if ((summary.progressRead() > 0 || summary.progressAudio() > 0) && !summary.isRead) {
            findViewById<TextView>(R.id.text_progress).visibility = View.VISIBLE
            // The text shows the larger of the two values: read 40 and audio 65 give "65%". On a
            // tie it shows the audio value, which is the same number.
            val progress = if (summary.progressRead() > summary.progressAudio()) summary.progressRead() else summary.progressAudio()
            findViewById<TextView>(R.id.text_progress).text = "$progress" + "%"
        }
    }

    private fun processActionTagContent(summary: SummaryEntity, tag: ActionTagValue) {
        findViewById<TextView>(R.id.title_action).visibility = View.VISIBLE
        findViewById<TextView>(R.id.title_action).setText(tag.title)
        val isSoon = tag == ActionTagValue.SOON
        // The label gets a black background only when the summary is unread and the tag is not
        // SOON. Otherwise the background is transparent.
        findViewById<TextView>(R.id.title_action).setBackgroundColor(if (!summary.isRead && !isSoon) ContextCompat.getColor(context, R.color.overlay_black) else Color.TRANSPARENT)

        // An unread SOON summary gets black text and a time icon on the white overlay. A read one
        // keeps white text, the checkbox icon and the default overlay colour.
        if (isSoon) {
            findViewById<TextView>(R.id.title_action).setTextColor(if (summary.isRead) Color.WHITE else Color.BLACK)
            findViewById<ImageView>(R.id.overlay_icon).setImageResource(if (summary.isRead) R.drawable.ic_checkbox_circle else R.drawable.ic_time)
            findViewById<FrameLayout>(R.id.action_overlay).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.overlay_background).setBackgroundColor(ContextCompat.getColor(context, if (summary.isRead) R.color.bg_action_overlay_list_item else R.color.overlay_white))
        }

    }

    private fun showPopup(v: View) {
        val popup = PopupMenu(context, v)
        popup.setOnMenuItemClickListener { item: MenuItem ->
            menuItemConsumer?.accept(item, summary)
            true
        }
        popup.menuInflater.inflate(R.menu.menu_book_details, popup.menu)
        // Each title offers the opposite of the current state, such as unfavourite for a
        // favourite.
        popup.menu.findItem(R.id.set_favorite).setTitle(if (summary.isFavorite) R.string.menu_to_unfavorite else R.string.menu_to_favorite)
        popup.menu.findItem(R.id.mark_as_read).setTitle(if (summary.isRead) R.string.menu_mark_as_unread else R.string.menu_mark_as_read)
        popup.show()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only the menu consumer is dropped here; itemClickConsumer stays set.
        menuItemConsumer = null
    }

}
