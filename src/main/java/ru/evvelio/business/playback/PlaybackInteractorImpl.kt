/*
 * Connects callers to a bound music service through three routes. Play, pause and stop go through
 * a MediaControllerCompat built from the service's session token, while position, speed and track
 * changes go straight to the service's ServiceAccess, and track data comes from an injected
 * MusicRepository. bindToService starts an asynchronous bind; onServiceConnected fills in the
 * controller, the service and the bound flag, then emits true on initSubject. Until then, and
 * after unbindService, calls fall back to defaults or do nothing. Playback state changes reach the
 * caller only through the callback set with setMediaCallback.
 */
package ru.evvelio.business.playback

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import ru.evvelio.service.model.SummaryEntity
import ru.evvelio.service.model.TrackEntity
import ru.evvelio.service.player.MusicService
import ru.evvelio.service.player.ServiceAccess
import ru.evvelio.service.repository.MusicRepository
import ru.evvelio.util.getComponent

class PlaybackInteractorImpl(context: Context) : PlaybackInteractor {

    var context = context

    /**
     * A PublishSubject replays nothing, so a caller must subscribe before the connection completes
     * to see the true emitted on connect.
     */
    private val initSubject: PublishSubject<Boolean> = PublishSubject.create()

    @Inject
    lateinit var musicRepository: MusicRepository

    private var mediaController: MediaControllerCompat? = null
    private var mediaControllerCallback: MediaControllerCompat.Callback? = null

    private var musicService: ServiceAccess? = null
    private var isBounded : Boolean = false

    private val serviceConnection = getServiceConnectionImpl()
    private val controllerCallback = getMediaControllerCallback()

    init {
        // Injection runs after the property initializers above, none of which touch
        // musicRepository.
        getComponent(context).inject(this)
    }

    private fun getServiceConnectionImpl(): ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName?, service: IBinder) {
            val serviceBinder: MusicService.MusicServiceBinder = service as MusicService.MusicServiceBinder
            mediaController = MediaControllerCompat(context, serviceBinder.mediaSessionToken)
            mediaController?.registerCallback(controllerCallback)

            musicService = serviceBinder.musicService
            isBounded = true
            initSubject.onNext(true)
        }

        // Clears the same fields as unbindService, but sends nothing on initSubject.
        override fun onServiceDisconnected(className: ComponentName?) {
            mediaController?.unregisterCallback(controllerCallback)
            mediaController = null
            musicService = null
            isBounded = false
        }
    }

    /**
     * Registered once per controller and forwards to whatever mediaControllerCallback holds at the
     * time, so the outer callback can be replaced or cleared without re-registering; while it is
     * null, state changes are dropped.
     */
    private fun getMediaControllerCallback(): MediaControllerCompat.Callback = object : MediaControllerCompat.Callback() {
        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            mediaControllerCallback?.onPlaybackStateChanged(state)
        }
    }

    override fun bindToService() {
        context?.let {
            val bindIntent = Intent(it, MusicService::class.java)
            // BIND_AUTO_CREATE starts the service if needed; the result arrives later in
            // onServiceConnected.
            context.bindService(bindIntent, serviceConnection, Context.BIND_AUTO_CREATE)
        }
    }

    override fun onPlay(): TrackEntity {
        // Before the connection arrives, no command is sent and the repository's error track is
        // returned instead.
        if (isBounded) {
            mediaController?.transportControls?.play()
            return musicRepository.getTrack()
        }
        return musicRepository.getErrorTrack()
    }

    override fun onPause(): TrackEntity {
        if (isBounded) {
            mediaController?.transportControls?.pause()
            return musicRepository.getTrack()
        }
        return musicRepository.getErrorTrack()
    }

    override fun onStop() {
        if (isBounded) {
            mediaController?.transportControls?.stop()
        }
    }

    override fun isBound(): Boolean {
        return isBounded
    }

    override fun getCurrentTrack(): TrackEntity {
        musicService?.getCurrentTrack()?.let {
            return it
        }
        // Placeholder track returned while no service is bound.
        return TrackEntity("", "---", "---", "", "")
    }

    override fun setPlaybackPosition(progress: Int) {
        musicService?.setPlaybackPosition(progress)
    }

    override fun getCurrentPlaybackState(): Int {
        musicService?.getCurrentPlaybackState()?.let {
            return it
        }
        // With no service, the state reads as paused, so isPlaying returns false.
        return PlaybackStateCompat.STATE_PAUSED
    }

    override fun getPlaybackSpeed(): Float {
        musicService?.let {
            return it.getPlaybackSpeed()
        }
        return 1F
    }

    override fun unbindService() {
        // Unbinding a connection that is not registered throws IllegalArgumentException, hence the
        // flag check.
        if (isBounded) {
            context.unbindService(serviceConnection)
        }
        mediaController?.unregisterCallback(controllerCallback)
        // onServiceDisconnected is not called on an explicit unbind, so the connection is cleared
        // here.
        mediaController = null
        musicService = null
        isBounded = false
        // After a later bind, setMediaCallback must be called again to receive state changes.
        mediaControllerCallback = null
    }

    override fun setSpeed(multiplier: Float) {
        musicService?.setSpeed(multiplier)
    }

    override fun increaseDuration(increment: Int) {
        musicService?.increaseDuration(increment)
    }

    override fun setTrack(track: TrackEntity) {
        musicService?.setTrack(track)
    }

    override fun clearCurrentTrack() {
        musicRepository.clearCurrentTrack()
    }

    override fun subscribeUpdates() = initSubject

    override fun setBoundedBook(summary: SummaryEntity) {
        musicRepository.setBoundedSummary(summary)
    }

    override fun setMediaCallback(mediaCallback: MediaControllerCompat.Callback) {
        this.mediaControllerCallback = mediaCallback
    }

    override fun isPlaying(): Boolean {
        return getCurrentPlaybackState() == PlaybackStateCompat.STATE_PLAYING
    }
}
