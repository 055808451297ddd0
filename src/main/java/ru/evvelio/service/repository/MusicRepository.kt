/*
 * Defines access to the current playback track, its progress, a placeholder error track, and the
 * summary bound to that track.
 */
package ru.evvelio.service.repository

import ru.evvelio.service.model.SummaryEntity
import ru.evvelio.service.model.TrackEntity

interface MusicRepository {
    fun getTrack(): TrackEntity
    fun setTrack(track: TrackEntity)
    fun clearCurrentTrack()
    fun getErrorTrack(): TrackEntity
    fun updateProgress(progress: Long)
    fun getBoundedSummary(): SummaryEntity
    fun setBoundedSummary(summary: SummaryEntity)
}
