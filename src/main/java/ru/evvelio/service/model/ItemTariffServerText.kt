/*
 * A list row for server text whose type is always VIEW_TYPE_TEXT_SERVER, with an untyped payload.
 */
package ru.evvelio.service.model

class ItemTariffServerText : BaseItemList() {
    var payload: Any? = null
    override val type: Int
        get() = VIEW_TYPE_TEXT_SERVER

}
