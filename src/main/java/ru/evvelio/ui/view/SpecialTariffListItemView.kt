/*
 * Card for a special tariff offer. bind unpacks the tariff from a list item and writes its texts
 * into the economy, price, period, name, description and button views. It then wires the button to
 * pass that tariff to the caller's Consumer.
 */
package ru.evvelio.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.cardview.widget.CardView
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.view_tariff_list_item_economy.view.*
import ru.evvelio.R
import ru.evvelio.service.model.BaseItemList
import ru.evvelio.service.model.ItemTariffSpecial
import ru.evvelio.service.model.response.TariffResponseEntity

class SpecialTariffListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.view_tariff_list_item_economy, this)
        radius = resources.getDimensionPixelOffset(R.dimen.tariff_item_radius).toFloat()
        useCompatPadding = true
        preventCornerOverlap = true
    }

    fun bind(tariff: BaseItemList, consumer: Consumer<TariffResponseEntity.Tariff>) {
        // The item must be an ItemTariffSpecial whose payload is a TariffResponseEntity.Tariff;
        // any other type makes this cast throw ClassCastException.
        val tariffById = (tariff as ItemTariffSpecial).payload as TariffResponseEntity.Tariff
        text_special_economy.text = tariffById.texts?.economy
        text_special_price.text = tariffById.texts?.price + context.getString(R.string.rub)
        // The period text has two lines: the main price caption, then the sub price followed by
        // the ruble sign and its caption.
        text_special_period.text = StringBuilder()
            .append(tariffById.texts?.price_text)
            .append('\n')
            .append(tariffById.texts?.sub_price)
            .append(context.getString(R.string.rub))
            .append(tariffById.texts?.sub_price_text)
            .toString()
        text_special_name_tariff.text = tariffById.texts?.title
        text_special_tariff_description.text = tariffById.texts?.description
        btn_special_suscrible.text = tariffById.texts?.button_text
        // Each bind replaces the previous listener, so a reused card passes on the tariff it
        // currently shows.
        btn_special_suscrible.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                consumer.accept(tariffById)
            }
        })
    }
}
