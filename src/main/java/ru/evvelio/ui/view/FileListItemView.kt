/*
 * Renders one library row for a summary: its cover, audio and favourite badges, title, author, a
 * progress percentage and an optional action tag with an overlay. bind first resets the styling
 * that the tag code changes and only then applies the tag, so a reused row does not keep an
 * earlier summary's look. Clicks reach itemClickConsumer only when it is set and the summary is
 * not featured-only.
 */
package ru.evvelio.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.squareup.picasso.Picasso
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.view_file_list_item.view.*
import ru.evvelio.R
import ru.evvelio.service.model.SummaryEntity
import ru.evvelio.util.ActionTagValue
import ru.evvelio.util.getActionTag
import ru.evvelio.util.getCoverUrl
import ru.evvelio.util.isFeaturedOnly
import ru.evvelio.util.progressAudio

class FileListItemView @JvmOverloads constructor(context: Context,
                                                 attrs: AttributeSet? = null,
                                                 defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    var itemClickConsumer: Consumer<SummaryEntity>? = null
    lateinit var summary: SummaryEntity

    init {
        inflate(context, R.layout.view_file_list_item, this)
        setBackgroundColor(Color.WHITE)
        layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                resources.getDimensionPixelOffset(R.dimen.library_item_height))
    }

    fun bind(summary: SummaryEntity, isReadingProgress: Boolean) {
        this.summary = summary
        // fit() sizes the cover to the logo view's measured bounds, and centerCrop fills them by
        // trimming the overflow.
        Picasso.get().load(summary.getCoverUrl()).fit().centerCrop().into(logo)
        ic_volume.visibility = if (summary.audio == null) View.GONE else View.VISIBLE
        ic_favourite.visibility = if (summary.isFavorite) View.VISIBLE else View.GONE
        // The overlay starts visible only for read summaries; a SOON tag can later show it for
        // unread ones too.
        action_overlay.visibility = if (summary.isRead) View.VISIBLE else View.GONE
        // Reset on every bind because the view may be reused. It is shown again only for unread
        // summaries below; the tag label and the overlay's look only for a tagged summary.
        text_progress.visibility = View.GONE
        title_action.visibility = View.GONE
        title_action.setTextColor(Color.WHITE)
        overlay_icon.setImageResource(R.drawable.ic_checkbox_circle)
        overlay_background.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_action_overlay_list_item))
        text_title.text = summary.title
        text_author.text = summary.authors
        setOnClickListener {
            // The consumer is read at click time, so one set after bind is still used.
            if (!summary.isFeaturedOnly()) itemClickConsumer?.accept(summary)
        }
        summary.getActionTag()?.let { actionTag ->
            processActionTagContent(summary, actionTag)
        }
        if (!summary.isRead) {
            text_progress.visibility = View.VISIBLE
            // The flag picks the figure: with isReadingProgress true, a progressRead() value of 42
            // shows as "42%"; otherwise the audio progress is shown.
            text_progress.text = "${if (isReadingProgress) summary.progressRead() else summary.progressAudio()}%"
        }

    }

    private fun processActionTagContent(summary: SummaryEntity, actionTag: ActionTagValue) {
        title_action.visibility = View.VISIBLE
        title_action.setText(actionTag.title)
        // Only the SOON tag changes the overlay; any other tag just shows its label.
        val showOverlay = actionTag == ActionTagValue.SOON
        // The dark label background appears only for an unread summary whose tag is not SOON;
        // every other case is transparent.
        title_action.setBackgroundColor(if (!summary.isRead && !showOverlay)
            ContextCompat.getColor(context, R.color.overlay_black) else Color.TRANSPARENT)
        if (showOverlay) {
            // Unread SOON rows get black text and a clock icon over a white overlay, while read
            // ones keep white text and the checkbox.
            title_action.setTextColor(if (summary.isRead) Color.WHITE else Color.BLACK)
            overlay_icon.setImageResource(if (summary.isRead) R.drawable.ic_checkbox_circle else R.drawable.ic_time)
            action_overlay.visibility = View.VISIBLE
            overlay_background.setBackgroundColor(ContextCompat.getColor(context,
                    if (summary.isRead) R.color.bg_action_overlay_list_item else R.color.overlay_white))
        }
    }

}
