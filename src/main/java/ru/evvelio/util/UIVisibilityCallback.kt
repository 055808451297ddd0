/*
 * Lets a caller toggle the system UI or set navigation visibility.
 */
package ru.evvelio.util

interface UIVisibilityCallback {
    fun toggleSystemUI()
    fun setNavVisibility(visible: Boolean)
}
