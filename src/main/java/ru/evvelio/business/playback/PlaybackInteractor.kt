/*
 * Declares a playback facade that binds to a music service, sends play, pause and stop, reads the
 * track, state and speed, and changes the position, speed and track. It also exposes a subject
 * through which completion of the bind is announced.
 */
package ru.evvelio.business.playback

import android.support.v4.media.session.MediaControllerCompat
import io.reactivex.subjects.PublishSubject
import ru.evvelio.service.model.SummaryEntity
import ru.evvelio.service.model.TrackEntity

interface PlaybackInteractor {

    fun bindToService()

    fun isBound(): Boolean

    fun onPlay(): TrackEntity

    fun onPause(): TrackEntity

    fun onStop()

    fun getCurrentTrack(): TrackEntity

    fun getCurrentPlaybackState(): Int

    fun getPlaybackSpeed(): Float

    fun setPlaybackPosition(progress: Int)

    fun unbindService()

    fun setSpeed(multiplier: Float)

    fun increaseDuration(increment: Int)

    fun setTrack(track: TrackEntity)

    fun clearCurrentTrack()

    fun subscribeUpdates(): PublishSubject<Boolean>

    fun setBoundedBook(summary: SummaryEntity)

    fun setMediaCallback(mediaCallback: MediaControllerCompat.Callback)

    fun isPlaying() : Boolean
}
