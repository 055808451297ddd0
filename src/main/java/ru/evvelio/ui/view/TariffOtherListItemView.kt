/*
 * Row that inflates a fixed text layout into a LinearLayout once; bind accepts a list item but
 * leaves the inflated content as it is.
 */
package ru.evvelio.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import ru.evvelio.R
import ru.evvelio.service.model.BaseItemList

class TariffOtherListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.view_tariff_list_item_text, this)
    }

    fun bind(tariff: BaseItemList) {

    }
}
