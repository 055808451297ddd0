/*
 * Declares what a playback service offers to callers: loading a track, seeking, speed control, and
 * queries for playing and ending state, duration, progress, the current track and the bound
 * summary.
 */
package ru.evvelio.service.player

import ru.evvelio.service.model.SummaryEntity
import ru.evvelio.service.model.TrackEntity

interface ServiceAccess {
    fun setTrack(track: TrackEntity)
    fun setPlaybackPosition(progress: Int)
    fun isPlaying(): Boolean
    fun isEnding(): Boolean
    fun isEnd(): Boolean
    fun setSpeed(multiplier: Float)
    fun getPlaybackSpeed(): Float
    fun getCurrentTrack(): TrackEntity
    fun getDuration(): Long
    fun getProgress(): Long
    fun getBoundedSummary(): SummaryEntity
    fun getCurrentPlaybackState(): Int
    fun increaseDuration(increment: Int)
}
