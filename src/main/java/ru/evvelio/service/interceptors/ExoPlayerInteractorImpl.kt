/*
 * Wraps one SimpleExoPlayer that plays audio files from device paths, keeping the current track in
 * step with MusicRepository. On construction it injects the repository, builds the player and
 * prepares the repository's stored track without starting playback. Play and pause flip
 * playWhenReady and also record a PlaybackStateCompat value, which is kept apart from the player's
 * own state. setTrack saves a new track to the repository and re-prepares the player only when the
 * id changes. Saved progress goes through the repository, while position, duration and seeking go
 * straight to the player, and onDestroy must be the last call.
 */
package ru.evvelio.service.interceptors

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelector
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import java.io.File
import javax.inject.Inject
import ru.evvelio.service.model.SummaryEntity
import ru.evvelio.service.model.TrackEntity
import ru.evvelio.service.repository.MusicRepository
import ru.evvelio.util.getComponent

class ExoPlayerInteractorImpl(var context: Context) : ExoPlayerInteractor {

    /**
     * Filled by the inject call at the start of init, which must run before prepareExoPlayer reads
     * the stored track.
     */
    @Inject
    lateinit var musicRepository: MusicRepository

    private val TAG = "ExoPlayerInteractor"
    // Paused or playing, as a PlaybackStateCompat state
    private var playbackState: Int = PlaybackStateCompat.STATE_PAUSED
    /**
     * Multiplier last passed to setSpeed; 1 plays at normal rate.
     */
    private var playbackSpeed = 1F
    /**
     * Assigned only in prepareExoPlayer, and only for a track with a non-empty url.
     */
    private lateinit var mediaSource: MediaSource
    /**
     * Stays an empty TrackEntity until a track with a non-empty url has been prepared.
     */
    private var currentTrack = TrackEntity()
    /**
     * These factories are built once in init and reused for every media source prepared later.
     */
    private val trackSelectionFactory: AdaptiveTrackSelection.Factory
    private var trackSelector: TrackSelector
    private var exoPlayer: SimpleExoPlayer
    private val dataSourceFactory: DataSource.Factory
    private val extractorsFactory: ExtractorsFactory

    init {
        // Runs first, because musicRepository is read at the end of init.
        getComponent(context).inject(this)

        trackSelectionFactory = AdaptiveTrackSelection.Factory(DefaultBandwidthMeter())
        trackSelector = DefaultTrackSelector(trackSelectionFactory)
        dataSourceFactory = DefaultDataSourceFactory(context, Util.getUserAgent(context, "ru.evvelio"), DefaultBandwidthMeter())
        extractorsFactory = DefaultExtractorsFactory()
        // Needs trackSelector, so it comes after it, and before prepareExoPlayer, which calls
        // prepare on it.
        exoPlayer = ExoPlayerFactory.newSimpleInstance(context, trackSelector)
        // Starts paused, matching the initial STATE_PAUSED in playbackState, so preparing the
        // stored track does not start audio.
        exoPlayer.setPlayWhenReady(false)
        prepareExoPlayer(musicRepository.getTrack())
    }

    private fun prepareMediaSourceFromDevice(pathToTrack: String): MediaSource {
        val pathUri = Uri.fromFile(File(pathToTrack))
        // The url is treated as a path on the device. The two nulls leave out an event handler and
        // listener.
        return ExtractorMediaSource(pathUri, dataSourceFactory, extractorsFactory, null, null)
    }

    private fun prepareExoPlayer(track: TrackEntity) {
        Log.d(TAG, "prepareExoPlayer $track")

        // With an empty url nothing happens: the player keeps any earlier source and currentTrack
        // is unchanged.
        if (track.url.isNotEmpty()) {
            mediaSource = prepareMediaSourceFromDevice(track.url)
            exoPlayer.prepare(mediaSource)
            currentTrack = track
        }

    }

    override fun isPlaying(): Boolean {
        // True means play was requested, even while the player is buffering or has reached the
        // end.
        return exoPlayer.getPlayWhenReady()
    }


    override fun onPlayClick() {
        Log.d(TAG, "onPlayClick")
        exoPlayer.setPlayWhenReady(true)
        // Recorded separately from the player, so getCurrentPlaybackState returns STATE_PLAYING
        // even before audio is ready.
        playbackState = PlaybackStateCompat.STATE_PLAYING
    }

    override fun onPauseClick() {
        Log.d(TAG, "onPauseClick")
        exoPlayer.setPlayWhenReady(false)
        playbackState = PlaybackStateCompat.STATE_PAUSED
    }

    override fun getCurrentTrack(): TrackEntity {
        return currentTrack
    }

    override fun getBoundedSummary(): SummaryEntity {
        return musicRepository.getBoundedSummary()
    }

    override fun setExoPlayerEventListener(listener: Player.EventListener) {
        // Each call adds another listener; none are removed here.
        exoPlayer.addListener(listener)
    }

    override fun getPlayerPlaybackState(): Int {
        return exoPlayer.getPlaybackState()
    }

    override fun getProgress(): Long {
        // Position in milliseconds within the current media.
        return exoPlayer.getCurrentPosition()
    }

    override fun setPlaybackPosition(progress: Long) {
        Log.d(TAG, "setPlaybackPosition $progress")
        // Seeks the player at once; the saved progress in the repository is not changed.
        exoPlayer.seekTo(progress)
    }

    override fun onDestroy() {
        // After release the player must not be used again, so no other method of this instance can
        // follow.
        exoPlayer.stop()
        exoPlayer.release()
    }

    override fun getCurrentPlaybackState(): Int {
        return playbackState
    }

    override fun getPlaybackSpeed(): Float {
        return playbackSpeed
    }

    /**
     * Changes only the stored value, not what the player does.
     */
    override fun setCurrentPlaybackState(state: Int) {
        Log.d(TAG, "setPlaybackPosition $state")
        playbackState = state
    }

    override fun getPlaybackTrack(): TrackEntity {
        return currentTrack
    }

    override fun setSpeed(multiplier: Float) {
        playbackSpeed = multiplier
        val playbackParameters = PlaybackParameters(playbackSpeed, 1f)
        // Pitch stays at 1, so 1.5 plays one and a half times faster at normal pitch.
        exoPlayer.setPlaybackParameters(playbackParameters)
    }

    override fun setTrack(track: TrackEntity) {
        // Compares with the repository's track, not the currentTrack field. Passing a track with
        // the same id does nothing, so the player keeps its source and position.
        val currentTrack = musicRepository.getTrack()
        Log.d(TAG, "setTrack :: $track current track :: $currentTrack")
        if (currentTrack.id != track.id) {
            musicRepository.setTrack(track)
            prepareExoPlayer(track)
        }
    }

    override fun getDuration(): Long {
        // Milliseconds, or ExoPlayer's unset-time constant while the duration is still unknown.
        return exoPlayer.getDuration()
    }

    override fun updateProgress(progress: Long) {
        // Passes progress to the repository only; the player position is unchanged.
        musicRepository.updateProgress(progress)
    }

    override fun getMetadata(): MediaMetadataCompat {
        val metaRetriever = MediaMetadataRetriever()
        // Reads the tags from the current track's file on every call, so a track with a readable
        // path must already be set. A tag the file lacks comes back as null and is stored as null
        // text.
        metaRetriever.setDataSource(getCurrentTrack().url)
        val title = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE)
        val author = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_AUTHOR)
        metaRetriever.release()
        return MediaMetadataCompat.Builder()
                .putText(MediaMetadataCompat.METADATA_KEY_TITLE, title)
                .putText(MediaMetadataCompat.METADATA_KEY_AUTHOR, author)
                .build()
    }
}
