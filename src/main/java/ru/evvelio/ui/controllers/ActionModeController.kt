/*
 * Declares a pair of calls for starting and finishing an action mode.
 */
package ru.evvelio.ui.controllers

interface ActionModeController {
    fun startActionMode()
    fun finishActionMode()
}
