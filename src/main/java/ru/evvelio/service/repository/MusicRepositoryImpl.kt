/*
 * Stores the current track and its bound summary as objects in preferences. It records playback
 * progress both under a per-track preference key and in the summary status table. The fields are
 * filled by component injection in init, and every method depends on that having run. Progress
 * writes go to the database on an io thread, and callers do not wait for them.
 */
package ru.evvelio.service.repository

import android.content.Context
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.evvelio.service.database.SummaryDao
import ru.evvelio.service.model.SummaryEntity
import ru.evvelio.service.model.TrackEntity
import ru.evvelio.service.util.RxPreferences
import ru.evvelio.util.getComponent
import ru.evvelio.util.syncByIdCachedStatusSingle

class MusicRepositoryImpl(var context: Context) : MusicRepository {

    @Inject
    lateinit var preferences: RxPreferences

    @Inject
    lateinit var summaryDao: SummaryDao

    init {
        context.getComponent().inject(this)
    }

    override fun getTrack(): TrackEntity {
        return preferences.getObject<TrackEntity>(RxPreferences.KEY_CURRENT_TRACK).get()
    }

    override fun setTrack(track: TrackEntity) {
        preferences.getObject<TrackEntity>(RxPreferences.KEY_CURRENT_TRACK).set(track)
        // Setting any track, including the empty one from clearCurrentTrack, removes the stored
        // paused flag.
        preferences.getInteger("key_paused_manualy").delete()
    }

    override fun clearCurrentTrack() {
        setTrack(TrackEntity())
    }

    override fun getErrorTrack() =
        TrackEntity("", "ERROR", "ERROR", "ERROR", "ERROR")

    override fun updateProgress(progress: Long) {
        // The key is the prefix followed by the current track id, so a track with id 42 writes
        // key_current_track_progress42.
        preferences.getLong("key_current_track_progress".plus(getTrack().id)).set(progress)
        updateBD(progress)
    }

    /**
     * The chain is subscribed right here and no handle is returned, so a failure is only printed
     * and callers never learn of it.
     */
    private fun updateBD(progress: Long) {
        Single
                .just(progress)
                .observeOn(Schedulers.io())
                .zipWith(getSummaryById(), BiFunction { progressMs: Long, summary: SummaryEntity ->
                    summary.status.progressAudioMs = progressMs
                    return@BiFunction summary
                })
                .doOnSuccess {
                    summaryDao.insertSummaryStatus(it.status)
                }
                .subscribe { _, error ->
                    error?.printStackTrace()
                }
    }


    private fun getSummaryById(): Single<SummaryEntity> {
        val id = getTrack().id
        return summaryDao
                .getById(id)
                .subscribeOn(Schedulers.io())
                .onErrorReturn { SummaryEntity(id) }
                .compose(syncByIdCachedStatusSingle(summaryDao))
    }

    override fun getBoundedSummary(): SummaryEntity {
        return preferences.getObject<SummaryEntity>(RxPreferences.KEY_TRACK_BOUNDED_BOOK).get()
    }

    override fun setBoundedSummary(summary: SummaryEntity) {
        preferences.getObject(RxPreferences.KEY_TRACK_BOUNDED_BOOK).set(summary)
    }

}
