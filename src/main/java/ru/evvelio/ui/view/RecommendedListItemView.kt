/*
 * Fixed-size white card for a recommended summary. The constructor inflates the item layout into
 * the card and sets its size, corner radius and padding once, and bind refills the card from a
 * SummaryEntity every time the view is reused. bind loads the cover, resets each view it may
 * change, fills in title, author and progress, and applies the action tag last. Because the tag
 * comes last, it can override the overlay and colors set before it.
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
import kotlinx.android.synthetic.main.view_recommended_item.view.*
import ru.evvelio.R
import ru.evvelio.service.model.SummaryEntity
import ru.evvelio.util.ActionTagValue
import ru.evvelio.util.getActionTag
import ru.evvelio.util.getCoverUrl
import ru.evvelio.util.progressAudio

class RecommendedListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.view_recommended_item, this)
        // Width and height come from dimension resources, so every recommended card has the same
        // size whatever its content.
        layoutParams = FrameLayout.LayoutParams(
            resources.getDimensionPixelOffset(R.dimen.recommended_item_width),
            resources.getDimensionPixelOffset(R.dimen.recommended_item_height)
        )
        // The radius reuses the tariff card's dimension. Compat padding and corner-overlap
        // prevention keep the shadow and content clear of the rounded corners.
        radius = resources.getDimensionPixelOffset(R.dimen.tariff_item_radius).toFloat()
        useCompatPadding = true
        preventCornerOverlap = true
        setBackgroundColor(Color.WHITE)
    }

    fun bind(summary: SummaryEntity) {
        // fit() and centerCrop() scale the cover to the icon's measured size and crop the
        // overflow, so each card shows the same image frame.
        Picasso.get()
            .load(summary.getCoverUrl())
            .fit()
            .centerCrop()
            .into(icon)
        ic_volume.visibility = if (summary.audio == null) GONE else VISIBLE
        action_overlay.visibility = if (summary.isRead) VISIBLE else GONE
        // Hidden first so a rebind never keeps an old percentage, tag label or tag overlay. Only the
        // branches below show them again.
        text_progress.visibility = GONE
        title_action.visibility = GONE
        title_action.setTextColor(Color.WHITE)
        overlay_icon.setImageResource(R.drawable.ic_checkbox_circle)
        overlay_background.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_action_overlay_list_item))
        text_title.text = summary.title
        text_author.text = summary.authors
        // Progress shows only for an unread summary with positive read or audio progress, and it
        // displays the larger value. For example, read 30 and audio 45 gives "45%".
        if (summary.progressRead() > 0 || summary.progressAudio() > 0) {
            if (!summary.isRead) {
                text_progress.visibility = VISIBLE
                val progress = if (summary.progressRead() > summary.progressAudio()) summary.progressRead() else summary.progressAudio()
                text_progress.text = "$progress%"
            }
        }

        // A null tag leaves the label hidden and the overlay in its reset state. SOON turns an
        // unread card into a white overlay with black text and a clock icon, while a read card
        // keeps the checkbox icon and the read overlay color.
        val action = summary.getActionTag()
        if (action != null) {
            title_action.visibility = VISIBLE
            title_action.setText(action.title)
            val isBlackTag = action == ActionTagValue.SOON
            // An unread summary with a tag other than SOON gets the bg_list_tag_color label
            // background. SOON tags and read summaries keep the label transparent.
            title_action.setBackgroundColor(
                if (summary.isRead || isBlackTag) Color.TRANSPARENT
                else ContextCompat.getColor(context, R.color.bg_list_tag_color)
            )
            if (isBlackTag) {
                title_action.setTextColor(
                    if (summary.isRead) Color.WHITE
                    else Color.BLACK
                )
                overlay_icon.setImageResource(
                    if (summary.isRead) R.drawable.ic_checkbox_circle
                    else R.drawable.ic_time
                )
                action_overlay.visibility = VISIBLE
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
}
