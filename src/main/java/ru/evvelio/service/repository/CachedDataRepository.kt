/*
 * Declares an in-memory registry of cached audio and epub sizes keyed by summary id. It offers
 * per-entry add and delete, whole-map replacement, clearing, and a reactive snapshot that pairs
 * the stored ids with their summaries.
 */
package ru.evvelio.service.repository

import io.reactivex.Single
import ru.evvelio.service.model.CacheEntity
import ru.evvelio.service.model.SummaryEntity

/*
* Cached epub and audio cache
* */
interface CachedDataRepository {
    fun addAudio(summaryEntity: SummaryEntity, size: Float)
    fun addEpub(summaryEntity: SummaryEntity, size: Float)

    fun getEpubData(): HashMap<String, Float>
    fun getAudioData(): HashMap<String, Float>

    fun deleteAudio(bookEntity: SummaryEntity)
    fun deleteEpub(bookEntity: SummaryEntity)

    fun setAudioAll(map: HashMap<String, Float>)
    fun setEpubAll(map: HashMap<String, Float>)

    fun getCachedFilesEntity(): Single<CacheEntity>

    fun clear()
}
