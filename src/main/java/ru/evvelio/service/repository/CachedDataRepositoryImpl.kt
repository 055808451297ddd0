/*
 * Keeps audio and epub cache sizes in two mutable maps keyed by summary id and builds a
 * CacheEntity from them on request. Add, delete and clear change the maps in place. The set
 * methods adopt the caller's map, and the getters return the live maps, so edits made outside show
 * up here. The snapshot looks up audio summaries first, then epub ones, and also saves both size
 * totals to preferences.
 */
package ru.evvelio.service.repository

import io.reactivex.Single
import javax.inject.Inject
import ru.evvelio.service.database.SummaryDao
import ru.evvelio.service.model.CacheEntity
import ru.evvelio.service.model.SummaryEntity
import ru.evvelio.service.util.RxPreferences
import ru.evvelio.util.syncCachedStatusSingle

class CachedDataRepositoryImpl @Inject constructor(
    private val preferences: RxPreferences,
    private val summaryDao: SummaryDao
) : CachedDataRepository {

    private var audioCache: HashMap<String, Float> = HashMap()
    private var epubCache: HashMap<String, Float> = HashMap()

    override fun addAudio(summaryEntity: SummaryEntity, size: Float) {
        audioCache[summaryEntity.id] = size
    }

    override fun addEpub(summaryEntity: SummaryEntity, size: Float) {
        epubCache[summaryEntity.id] = size
    }

    override fun getEpubData(): HashMap<String, Float> {
        return epubCache
    }

    override fun getAudioData(): HashMap<String, Float> {
        return audioCache
    }

    override fun deleteAudio(bookEntity: SummaryEntity) {
        audioCache.remove(bookEntity.id)
    }

    override fun deleteEpub(bookEntity: SummaryEntity) {
        epubCache.remove(bookEntity.id)
    }

    override fun setAudioAll(map: HashMap<String, Float>) {
        audioCache = map
    }

    override fun setEpubAll(map: HashMap<String, Float>) {
        epubCache = map
    }

    /**
     * Audio keys are read when this method is called, but epub keys are read only after the audio
     * lookup emits, so an epub entry added in between is included.
     */
    override fun getCachedFilesEntity(): Single<CacheEntity> {
        val cachedFilesEntity = CacheEntity()
        return summaryDao.getById(audioCache.keys.toList())
            .compose(syncCachedStatusSingle(summaryDao))
            .flatMap {
                cachedFilesEntity.audioItems = it.toMutableList()
                summaryDao.getById(epubCache.keys.toList())
            }
            .compose(syncCachedStatusSingle(summaryDao))
            .map {
                cachedFilesEntity.epubItems = it.toMutableList()
                // Totals are plain sums of the stored sizes: epub entries of 1.5 and 2.0 give a
                // sizeEpub of 3.5, and an empty map gives 0.
                cachedFilesEntity.sizeEpub = epubCache.values.sum()
                cachedFilesEntity.sizeAudio = audioCache.values.sum()
                // Each completed snapshot overwrites the saved totals, so these preferences hold
                // the map sums from the last run.
                preferences.getFloat("key_cached_audio_size").set(cachedFilesEntity.sizeAudio)
                preferences.getFloat("key_cached_epub_size").set(cachedFilesEntity.sizeEpub)
                return@map cachedFilesEntity
            }
    }

    override fun clear() {
        epubCache.clear()
        audioCache.clear()
    }
}
