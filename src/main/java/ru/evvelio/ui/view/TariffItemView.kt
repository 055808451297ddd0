/*
 * Full-width card for a regular tariff. bind casts the list item to its tariff and shows the
 * title, the price with the ruble sign, the period text and the button label. Pressing the button
 * sends that tariff to the given Consumer.
 */
package ru.evvelio.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.view_tariff_list_item_test.view.*
import ru.evvelio.R
import ru.evvelio.service.model.BaseItemList
import ru.evvelio.service.model.ItemTariff
import ru.evvelio.service.model.response.TariffResponseEntity

class TariffItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    init {
        // View.inflate with this card as root returns the card itself, so these params make it
        // span the parent's width and wrap its content height.
        View.inflate(context, R.layout.view_tariff_list_item_test, this)
            .layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        radius = resources.getDimensionPixelOffset(R.dimen.tariff_item_radius).toFloat()
        preventCornerOverlap = true
    }

    fun bind(tariff: BaseItemList, consumer: Consumer<TariffResponseEntity.Tariff>) {
        // Only an ItemTariff holding a TariffResponseEntity.Tariff payload is accepted; anything
        // else throws ClassCastException.
        val tariffById = (tariff as ItemTariff).payload as TariffResponseEntity.Tariff
        text_name_tariff.text = tariffById.texts?.title
        text_price_tariff.text = tariffById.texts?.price + context.getString(R.string.rub)
        text_period.text = tariffById.texts?.price_text
        btn_subscribe.text = tariffById.texts?.button_text
        // Each bind replaces the click listener, so the button always sends the tariff bound most
        // recently.
        btn_subscribe.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                consumer.accept(tariffById)
            }
        })
    }
}
