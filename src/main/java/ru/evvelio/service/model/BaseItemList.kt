/*
 * Base for list rows whose type selects a view layout; each subclass returns one of the constants
 * below.
 */
package ru.evvelio.service.model

abstract class BaseItemList {
    abstract val type: Int

    companion object {
        const val VIEW_TYPE_TARIFF = 101
        const val VIEW_TYPE_HEADER = 100
        const val VIEW_TYPE_OTHER = 102
        const val VIEW_TYPE_TARIFF_SPECIAL = 103
        const val VIEW_TYPE_TEXT_SERVER = 104
    }
}
