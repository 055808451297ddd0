/*
 * Declares the playback operations the app drives on one audio player: play and pause, seeking,
 * speed, track switching, reading position, duration and tags, and releasing the player at the
 * end.
 */
package ru.evvelio.service.interceptors

import android.support.v4.media.MediaMetadataCompat
import com.google.android.exoplayer2.Player
import ru.evvelio.service.model.SummaryEntity
import ru.evvelio.service.model.TrackEntity

interface ExoPlayerInteractor {

    fun onPlayClick()
    fun onPauseClick()
    fun getCurrentTrack(): TrackEntity
    fun getBoundedSummary(): SummaryEntity
    fun isPlaying(): Boolean
    fun setExoPlayerEventListener(listener: Player.EventListener)
    /**
     * The player's own state, as opposed to the stored PlaybackStateCompat value that
     * getCurrentPlaybackState returns.
     */
    fun getPlayerPlaybackState(): Int
    fun getProgress(): Long
    fun setPlaybackPosition(progress: Long)
    fun onDestroy()
    fun getCurrentPlaybackState(): Int
    fun setCurrentPlaybackState(state: Int)
    fun getPlaybackSpeed(): Float
    fun getPlaybackTrack(): TrackEntity
    fun setSpeed(multiplier: Float)
    fun setTrack(track: TrackEntity)
    fun getDuration(): Long
    fun updateProgress(progress: Long)
    fun getMetadata(): MediaMetadataCompat

}
