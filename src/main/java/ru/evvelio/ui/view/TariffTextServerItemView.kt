/*
 * A rounded card list item that shows server-supplied HTML as styled text. It reports taps on that
 * text back to the caller through a consumer; bind must run before the card shows any content.
 */
package ru.evvelio.ui.view

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import io.reactivex.functions.Consumer

import ru.evvelio.R
import ru.evvelio.service.model.BaseItemList
import ru.evvelio.service.model.ItemTariffServerText

class TariffTextServerItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : CardView(context, attrs, defStyleAttr) {

  init {
    inflate(context, R.layout.view_tariff_list_item_server_text, this)
    layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
    // The dimension is read as a whole pixel offset and then widened to the float corner radius
    // the card expects.
    radius = resources.getDimensionPixelOffset(R.dimen.tariff_item_radius).toFloat()
    useCompatPadding = true
    preventCornerOverlap = true
  }

  fun bind(tariff: BaseItemList, clickConsumer: Consumer<BaseItemList>) {
    // The item must be an ItemTariffServerText whose payload is a String; any other item fails at
    // these casts.
    val html = (tariff as ItemTariffServerText).payload as String
    findViewById<TextView>(R.id.tariff_text_server_name).text = Html.fromHtml(html)
    // Only the text view is clickable, not the card itself.
    findViewById<TextView>(R.id.tariff_text_server_name).setOnClickListener {
      clickConsumer.accept(tariff)
    }
  }
}
