/*
 * Holds a book's local read, favourite, progress and download state; the setters return this so
 * calls chain, as in BookStatusEntity(3).setReadStatus(true).setReadProgressStatus(50).
 */
package ru.evvelio.service.model

class BookStatusEntity {

    var statusId: Int = 0
    var bookId: Long = 0
    var isRead: Boolean = false
    var isFavorite: Boolean = false
    var readProgress: Int = 0
    var listenProgress: Int = 0
    var isAudioDownloaded: Boolean = false
    var isTextDownloaded: Boolean = false

    constructor()

    /**
     * Sets only statusId, so bookId and every flag keep their defaults.
     */
    constructor(id: Int) {
        statusId = id
    }

    fun setFavoriteStatus(isFavorite: Boolean): BookStatusEntity {
        this.isFavorite = isFavorite
        return this
    }

    fun setReadStatus(isRead: Boolean): BookStatusEntity {
        this.isRead = isRead
        return this
    }

    fun setReadProgressStatus(readProgress: Int): BookStatusEntity {
        this.readProgress = readProgress
        return this
    }
}
