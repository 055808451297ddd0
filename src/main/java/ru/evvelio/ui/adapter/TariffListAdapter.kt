/*
 * Renders a mixed list of BaseItemList entries, where each entry's type chooses one of four row
 * views: other text, special tariff, server text, or the default tariff row. Holders are created
 * by viewType but bound by checking their class, so both steps must change together. Tariff rows
 * report clicks through clickConsumer as TariffResponseEntity.Tariff, server-text rows pass the
 * BaseItemList item to clickConsumerNotTariff, and other-text rows get no consumer.
 */
package ru.evvelio.ui.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.reactivex.functions.Consumer

import ru.evvelio.service.model.BaseItemList
import ru.evvelio.service.model.response.TariffResponseEntity
import ru.evvelio.ui.view.SpecialTariffListItemView
import ru.evvelio.ui.view.TariffItemView
import ru.evvelio.ui.view.TariffOtherListItemView
import ru.evvelio.ui.view.TariffTextServerItemView

class TariffListAdapter(
        var dataSet: List<BaseItemList>,
        var clickConsumer: Consumer<TariffResponseEntity.Tariff>,
        var clickConsumerNotTariff: Consumer<BaseItemList>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These constants are local aliases of the BaseItemList view types, used as labels in
     * onCreateViewHolder's when.
     */
    companion object {
        const val OTHER_TYPE = BaseItemList.VIEW_TYPE_OTHER
        const val OTHER_TYPE_SPECIAL = BaseItemList.VIEW_TYPE_TARIFF_SPECIAL
        const val OTHER_TYPE_AUTO = BaseItemList.VIEW_TYPE_TEXT_SERVER
    }

    /**
     * The item's own type is used as the view type, so RecyclerView only recycles rows between
     * items of the same type.
     */
    override fun getItemViewType(position: Int): Int {
        return dataSet[position].type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any type that is not one of the three constants, including unknown values, gets the
        // default TariffItemView row.
        return when (viewType) {
            OTHER_TYPE -> ViewHolderText(TariffOtherListItemView(parent.context))
            OTHER_TYPE_SPECIAL -> ViewHolderTariffSpecial(SpecialTariffListItemView(parent.context))
            OTHER_TYPE_AUTO -> ViewHolderServerText(TariffTextServerItemView(parent.context))
            else -> ViewHolderTariff(TariffItemView(parent.context))
        }
    }

    override fun getItemCount(): Int = dataSet.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The else branch casts the holder to ViewHolderText. This only works while
        // onCreateViewHolder creates no holder classes beyond these four.
        when (holder) {
            is ViewHolderTariff -> holder.bind(dataSet[position], clickConsumer)
            is ViewHolderTariffSpecial -> holder.bind(dataSet[position], clickConsumer)
            is ViewHolderServerText -> holder.bind(dataSet[position], clickConsumerNotTariff)
            else -> (holder as ViewHolderText).bind(dataSet[position])
        }
    }

    class ViewHolderTariff(itemView: TariffItemView) : RecyclerView.ViewHolder(itemView) {

        fun bind(tariff: BaseItemList, clickConsumer: Consumer<TariffResponseEntity.Tariff>) {
            (itemView as TariffItemView).bind(tariff, clickConsumer)
        }
    }

    class ViewHolderTariffSpecial(itemView: SpecialTariffListItemView) : RecyclerView.ViewHolder(itemView) {

        fun bind(tariff: BaseItemList, clickConsumer: Consumer<TariffResponseEntity.Tariff>) {
            (itemView as SpecialTariffListItemView).bind(tariff, clickConsumer)
        }
    }

    class ViewHolderText(itemView: TariffOtherListItemView) : RecyclerView.ViewHolder(itemView) {

        fun bind(tariff: BaseItemList) {
            (itemView as TariffOtherListItemView).bind(tariff)
        }
    }

    class ViewHolderServerText(itemView: TariffTextServerItemView) : RecyclerView.ViewHolder(itemView) {

        fun bind(tariff: BaseItemList, clickConsumer: Consumer<BaseItemList>) {
            (itemView as TariffTextServerItemView).bind(tariff, clickConsumer)
        }
    }
}
