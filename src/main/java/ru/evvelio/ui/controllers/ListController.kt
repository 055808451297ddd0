/*
 * Read-only contract for a controller exposing an optional list of items.
 */
package ru.evvelio.ui.controllers

interface ListController<out T> {

    val data: List<T>?

}
