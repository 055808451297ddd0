/*
 * Groups the cached audio and epub summaries, with a float size for each group.
 */
package ru.evvelio.service.model

class CacheEntity {
    var sizeAudio = 0f
    var sizeEpub = 0f
    var audioItems: List<SummaryEntity> = ArrayList()
    var epubItems: List<SummaryEntity> = ArrayList()
}
