/*
 * Shows one summary as a fixed-height library row and is reused across summaries by calling bind
 * again. bind stores the summary and its click consumer, loads the cover with Picasso, and sets
 * the icons, title and author. It then resets the progress label, tag label and overlay to their
 * defaults. After the resets it shows a progress percentage for unread summaries, and
 * processActionTagContent restyles the label and overlay when an action tag exists. The tag step
 * has to run last, because the resets would otherwise undo its changes.
 */
package ru.evvelio.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.squareup.picasso.Picasso

import io.reactivex.functions.Consumer

import ru.evvelio.R
import ru.evvelio.service.model.SummaryEntity
import ru.evvelio.util.ActionTagValue
import ru.evvelio.util.getActionTag
import ru.evvelio.util.getCoverUrl
import ru.evvelio.util.isFeaturedOnly
import ru.evvelio.util.progressAudio

class ReadingListItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Holds the consumer from the latest bind; the click listener itself uses the bind parameter
     * rather than this field.
     */
    var itemClickConsumer: Consumer<SummaryEntity>? = null
    /**
     * Assigned only in bind, so reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var summary: SummaryEntity

    init {
        View.inflate(context, R.layout.view_reading_list_item, this)
        setBackgroundColor(Color.WHITE)
        // Width fills the parent and height comes from the library_item_height dimension, set once
        // when the view is built.
        layoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            resources.getDimensionPixelOffset(R.dimen.library_item_height)
        )
    }

    fun bind(summary: SummaryEntity, isReadingProgress: Boolean, itemClickConsumer: Consumer<SummaryEntity>) {
        this.itemClickConsumer = itemClickConsumer
        this.summary = summary
        Picasso.get()
            .load(summary.getCoverUrl())
            .fit()
            .centerCrop()
            .into(findViewById<ImageView>(R.id.logo))
        findViewById<ImageView>(R.id.ic_volume).isVisible = summary.audio != null
        findViewById<ImageView>(R.id.ic_favourite).isVisible = summary.isFavorite
        // Read summaries show the overlay; a SOON tag later shows it for unread ones as well.
        findViewById<FrameLayout>(R.id.action_overlay).isVisible = summary.isRead
        // Hidden first so a reused view keeps no progress label, tag label or tag overlay from an
        // earlier item; they are shown again only for unread or tagged summaries.
        findViewById<TextView>(R.id.text_progress).isVisible = false
        findViewById<TextView>(R.id.title_action).isVisible = false
        // These defaults undo the SOON styling, which changes text colour, icon and overlay
        // background.
        findViewById<TextView>(R.id.title_action).setTextColor(Color.WHITE)
        findViewById<ImageView>(R.id.overlay_icon).setImageResource(R.drawable.ic_checkbox_circle)
        findViewById<ImageView>(R.id.overlay_background).setBackgroundColor(
            ContextCompat.getColor(context, R.color.bg_action_overlay_list_item)
        )
        findViewById<TextView>(R.id.text_title).text = summary.title
        findViewById<TextView>(R.id.text_author).text = summary.authors

        // Taps on featured-only summaries do nothing, and the listener is replaced on every bind.
        setOnClickListener { if (!summary.isFeaturedOnly) itemClickConsumer.accept(summary) }
        if (!summary.isRead) {
            findViewById<TextView>(R.id.text_progress).isVisible = true
            // The flag picks reading progress or audio progress, so a value of 42 shows as "42%".
            val progress = if (isReadingProgress) summary.progressRead() else summary.progressAudio()
            findViewById<TextView>(R.id.text_progress).text = "${progress}%"
        }
        summary.getActionTag()?.apply { processActionTagContent(summary, this) }
    }

    private fun processActionTagContent(summary: SummaryEntity, tag: ActionTagValue) {
        findViewById<TextView>(R.id.title_action).isVisible = true
        findViewById<TextView>(R.id.title_action).setText(tag.title)
        val isSoon = tag == ActionTagValue.SOON
        // The dark background appears only for unread, non-SOON tags; a read or SOON tag keeps a
        // transparent background.
        findViewById<TextView>(R.id.title_action).setBackgroundColor(
            if (!summary.isRead && !isSoon) {
                ContextCompat.getColor(context, R.color.overlay_black)
            } else {
                Color.TRANSPARENT
            }
        )

        // For SOON, a read summary gets white text, a checkbox icon and the default overlay
        // colour. An unread one gets black text, a clock icon and a white overlay.
        if (isSoon) {
            findViewById<TextView>(R.id.title_action).setTextColor(if (summary.isRead) Color.WHITE else Color.BLACK)

            findViewById<ImageView>(R.id.overlay_icon).setImageResource(
                if (summary.isRead) R.drawable.ic_checkbox_circle else R.drawable.ic_time
            )

            findViewById<FrameLayout>(R.id.action_overlay).isVisible = true
            findViewById<ImageView>(R.id.overlay_background).setBackgroundColor(
                ContextCompat.getColor(context, if (summary.isRead) R.color.bg_action_overlay_list_item else R.color.overlay_white)
            )
        }
    }
}
