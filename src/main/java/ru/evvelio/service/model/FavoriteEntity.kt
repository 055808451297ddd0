/*
 * Pairs an item id with its favourite flag, which default to 0 and false.
 */
package ru.evvelio.service.model

class FavoriteEntity(
        var id: Int = 0,
        var isFavorite: Boolean = false
)
