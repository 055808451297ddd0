/*
 * Fixed-size white card for a summary in a list. The constructor sets layout, size, radius and
 * padding once, and bind refills the card on every reuse. bind loads the cover, resets the views
 * it may change and fills in title and author. It then applies the action tag through
 * processActionTagContent and sets the progress label only after that, so the two steps touch
 * separate views.
 */
package ru.evvelio.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.view_summary_list_item.view.*
import ru.evvelio.R
import ru.evvelio.service.model.SummaryEntity
import ru.evvelio.util.ActionTagValue
import ru.evvelio.util.getActionTag
import ru.evvelio.util.getCoverUrl
import ru.evvelio.util.progressAudio

class SummaryListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.view_summary_list_item, this)
        layoutParams = FrameLayout.LayoutParams(
            resources.getDimensionPixelOffset(R.dimen.summary_item_width),
            resources.getDimensionPixelOffset(R.dimen.summary_item_height)
        )
        radius = resources.getDimensionPixelOffset(R.dimen.tariff_item_radius).toFloat()
        useCompatPadding = true
        preventCornerOverlap = true
        setBackgroundColor(Color.WHITE)
    }

    fun bind(summary: SummaryEntity) {
        Picasso.get()
            .load(summary.getCoverUrl())
            .fit()
            .centerCrop()
            .into(icon)
        // The volume icon appears only for summaries that have audio, and the overlay appears only
        // for read ones until the tag handling below changes it.
        ic_volume.visibility = if (summary.audio == null) View.GONE else View.VISIBLE
        action_overlay.visibility = if (summary.isRead) View.VISIBLE else View.GONE
        // Reset on every bind. It is shown again only when read progress is positive; the tag label
        // and the overlay's look only for a tagged summary.
        text_progress.visibility = View.GONE
        title_action.visibility = View.GONE
        title_action.setTextColor(Color.WHITE)
        overlay_icon.setImageResource(R.drawable.ic_checkbox_circle)
        overlay_background.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_action_overlay_list_item))
        text_title.text = summary.title
        text_author.text = summary.authors

        // When getActionTag returns null, the label stays hidden and the overlay keeps the look it
        // was reset to.
        summary.getActionTag()?.let {
            processActionTagContent(summary, it)
        }

        val readProgress = summary.progressRead()
        val audioProgress = summary.progressAudio()
        // Progress appears only when read progress is positive, even for a read summary, and the
        // label shows the larger of read and audio progress. For example, read 20 and audio 60
        // gives "60%", while read 0 and audio 60 shows nothing.
        if (readProgress > 0) {
            text_progress.visibility = View.VISIBLE
            text_progress.text =
                "${(if (readProgress > audioProgress) readProgress else audioProgress)}%"
        }
    }

    /**
     * Shows the tag title and styles the label and overlay from the tag and the read state. For
     * SOON on an unread summary, the overlay becomes visible with a white tint, black text and a
     * clock icon. For SOON on a read summary, it keeps white text, the checkbox icon and the read
     * overlay color.
     */
    private fun processActionTagContent(summary: SummaryEntity, action: ActionTagValue) {
        //action data
        title_action.visibility = View.VISIBLE
        title_action.setText(action.title)

        //action tag background
        val isBlackTag = action == ActionTagValue.SOON
        // A tag other than SOON on an unread summary gets the overlay_black label background. SOON
        // tags and read summaries keep the label transparent.
        title_action.setBackgroundColor(
            if (summary.isRead || isBlackTag) Color.TRANSPARENT
            else ContextCompat.getColor(context, R.color.overlay_black)
        )
        if (isBlackTag) {
            //text color
            title_action.setTextColor(
                if (summary.isRead) Color.WHITE
                else Color.BLACK
            )

            //icon
            overlay_icon.setImageResource(
                if (summary.isRead) R.drawable.ic_checkbox_circle
                else R.drawable.ic_time
            )

            //overlay
            action_overlay.visibility = View.VISIBLE

            //overlay background
            overlay_background.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    if (summary.isRead) R.color.bg_action_overlay_list_item
                    else R.color.overlay_white
                )
            )
        }
    }
}
