/*
 * Callback that receives the chosen menu item together with the book it concerns.
 */
package ru.evvelio.util

import android.view.MenuItem
import ru.evvelio.service.model.BookEntity

interface MenuItemClickListener {
    fun onMenuItemClick(menuItem: MenuItem, book: BookEntity)
}
