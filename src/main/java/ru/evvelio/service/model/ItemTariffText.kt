package ru.evvelio.service.model

/**
 * The text row at the top of the tariff list; type is always VIEW_TYPE_OTHER.
 */
class ItemTariffText : BaseItemList() {
    override val type: Int
        get() = VIEW_TYPE_OTHER
}
