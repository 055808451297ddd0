/*
 * A tariff list row whose type is always VIEW_TYPE_TARIFF, with an untyped payload.
 */
package ru.evvelio.service.model

class ItemTariff : BaseItemList() {
    var payload: Any? = null
    override val type: Int
        get() = VIEW_TYPE_TARIFF

}
