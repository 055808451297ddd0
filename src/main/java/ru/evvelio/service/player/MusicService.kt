/*
 * Runs audio playback as a started and bound foreground service. A media session receives
 * transport commands from media buttons, notification actions, audio-focus changes and the
 * noisy-output broadcast, and its callback drives the ExoPlayerInteractor, updates the session
 * state and posts the media notification. Bound clients get the session token, and the service
 * itself as ServiceAccess, through the binder; those methods call the interactor and return
 * defaults while it is null. While playing, a once-per-second poller reads progress on the main
 * thread, pauses at the end and sends read and progress commands. onCreate must finish before
 * commands arrive, since onStartCommand hands intents to the session.
 */
package ru.evvelio.service.player

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import android.widget.Toast
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.media.session.MediaButtonReceiver
import com.google.android.exoplayer2.Player
import com.squareup.picasso.Picasso
import io.janet.ActionPipe
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.evvelio.R
import ru.evvelio.service.command.SetConsumingProgressCommand
import ru.evvelio.service.command.SetReadCommand
import ru.evvelio.service.interceptors.ExoPlayerInteractor
import ru.evvelio.service.interceptors.ExoPlayerInteractorImpl
import ru.evvelio.service.model.SummaryEntity
import ru.evvelio.service.model.TrackEntity
import ru.evvelio.ui.MainActivity
import ru.evvelio.ui.controllers.SummaryController
import ru.evvelio.util.extensions.createForegroundNotification
import ru.evvelio.util.getComponent

class MusicService : Service(), ServiceAccess {

    /**
     * Sent from onPause with the current track's id and position, so listening progress is saved
     * on every pause, including the automatic pause at the end of a track.
     */
    @Inject
    lateinit var setProgressCommand: ActionPipe<SetConsumingProgressCommand>

    /**
     * Used only through markRead, which sends a read mark for a summary id only when that id
     * differs from the last one marked.
     */
    @Inject
    lateinit var setReadCommand: ActionPipe<SetReadCommand>

    override fun onCreate() {
        super.onCreate()
        Log.w(TAG, "onCreate")
        // The service goes foreground right away with a preparing-player notification, because
        // processForegroundService starts this service through startForegroundService before
        // promoting it again.
        startForeground(
                NOTIFICATION_ID,
                this.createForegroundNotification(
                        getString(R.string.app_name),
                        getString(R.string.prepare_player)
                )
        )

        // Audio output is about to become noisy, for example when headphones are unplugged;
        // noisyReceiver then pauses through the session callback. It is unregistered in onDestroy.
        val filter = IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
        registerReceiver(noisyReceiver, filter)
        // Injection fills both ActionPipe fields, which the session callback uses when it pauses
        // or marks a summary read.
        getComponent().inject(this)
        initMediaSession()
        // interactor stays null until here, so every ServiceAccess method uses a safe call with a
        // fallback value.
        interactor = ExoPlayerInteractorImpl(this).apply { setExoPlayerEventListener(exoPlayerListener) }
        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    /**
     * Every bind returns the same MusicServiceBinder instance.
     */
    override fun onBind(intent: Intent): IBinder? {
        return binder
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Media button intents, including those from the notification actions, are dispatched to
        // the session callback. START_NOT_STICKY keeps the system from recreating the service
        // after it is killed.
        MediaButtonReceiver.handleIntent(mediaSession, intent)
        return Service.START_NOT_STICKY
    }

    private fun initMediaSession() {
        mediaSession = MediaSessionCompat(applicationContext, MEDIA_SESSION_TAG)
        mediaSessionCallback = getMediaSessionCallback()
        mediaSession.setCallback(mediaSessionCallback)
        // With these flags the session receives hardware media buttons and transport controls.
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS or MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS)
        // The PendingIntent targets MediaButtonReceiver, so button presses reach the app even
        // while the session is inactive.
        val intent = Intent(Intent.ACTION_MEDIA_BUTTON, null, applicationContext, MediaButtonReceiver::class.java)
        val buttonReceiverIntent = PendingIntent.getBroadcast(applicationContext, 0, intent, 0)
        mediaSession.setMediaButtonReceiver(buttonReceiverIntent)
    }

    private fun getMediaSessionCallback(): MediaSessionCompat.Callback {
        return object : MediaSessionCompat.Callback() {

            /**
             * Audio focus is requested on every play. When focus is granted, the callback starts
             * the player, activates the session, publishes the title, rewinds a finished track,
             * posts the notification and starts the poller. Any other result only shows a toast.
             */
            override fun onPlay() {
                // Reading this property performs the focus request and returns the AudioManager
                // result code.
                val result = audioFocusRequest

                Log.d(TAG, "RequestaudioFocus result :: $result")
                Log.d(TAG, "onPlay")
                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    if (this@MusicService.interactor != null) {
                        this@MusicService.interactor!!.onPlayClick()
                    }
                    mediaSession.isActive = true
                    // getCurrentTrack never returns null; with no interactor or no track it yields
                    // a default TrackEntity.
                    val entity = this@MusicService.getCurrentTrack()
                    metaBuilder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, entity.title)

                    mediaSession.setMetadata(metaBuilder.build())
                    // The position is reported as unknown. Only the state and speed are reported
                    // here.
                    mediaSession.setPlaybackState(stateBuilder.setState(PlaybackStateCompat.STATE_PLAYING, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1.0f).build())

                    // A finished track that is played again goes back to zero, and the stored
                    // progress is reset as well. Without this, the next poll would see the end and
                    // pause at once.
                    if (isEnd()) {
                        this@MusicService.setPlaybackPosition(0)
                        this@MusicService.interactor?.updateProgress(0L)
                    }

                    this@MusicService.pushNotification(PlaybackStateCompat.STATE_PLAYING)
                    // Only one poller runs at a time. A new one starts only when none was made yet
                    // or the last one was cancelled by onPause or onStop.
                    if (updateScheduler == null || updateScheduler!!.isCancelled) {
                        // Polls the playback progress every second and marks the summary as read near the end
                        updateScheduler = updateExecutor.scheduleAtFixedRate(
                                {
                                    // The task runs on the executor thread. The end checks and
                                    // player reads move to the main thread, and the progress write
                                    // runs on the computation scheduler.
                                    interactor?.let {
                                        Flowable.just<ExoPlayerInteractor>(it)
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .map { interactor ->

                                                    if (isEnd()) {
                                                        // At the end the poller calls onPause, which saves
                                                        // progress and cancels this poller. It then marks
                                                        // the summary read and emits -1, so no progress
                                                        // update follows.
                                                        onPause()
                                                        this@MusicService.markRead(interactor.getBoundedSummary())
                                                        -1L
                                                    } else if (isEnding()) {
                                                        // Within the last ENDING_DURATION the summary is
                                                        // marked read while playback goes on. For example,
                                                        // duration 300000 and progress 290000 leave 10000,
                                                        // which is below 15000.
                                                        this@MusicService.markRead(interactor.getBoundedSummary())
                                                        interactor.getProgress()
                                                    } else if (interactor.isPlaying()) {
                                                        // A player that is not playing emits -1, which the
                                                        // next step skips.
                                                        interactor.getProgress()
                                                    } else {
                                                        -1L
                                                    }

                                                }
                                                .observeOn(Schedulers.computation())
                                                .doOnNext { progress ->

                                                    if (progress >= 0) {
                                                        // Only non-negative values reach updateProgress; the
                                                        // -1 marker skips it.
                                                        this@MusicService.interactor?.updateProgress(progress)
                                                    }

                                                }.subscribe()


                                    }
                                },
                                0L, 1000L, TimeUnit.MILLISECONDS)
                    }

                } else {
                    Toast.makeText(applicationContext, "Audio focus: Denied", Toast.LENGTH_SHORT).show()
                }
            }

            /**
             * On API 26 and later the request uses AudioFocusRequest with media and music
             * attributes; older versions use the stream-based call. Both register
             * audioFocusChangeListener, so focus changes arrive in one place.
             */
            private val audioFocusRequest: Int
                get() {
                    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val audioAttributes = AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_MEDIA)
                                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                .build()

                        audioManager.requestAudioFocus(
                                AudioFocusRequest
                                        .Builder(AudioManager.AUDIOFOCUS_GAIN)
                                        .setAudioAttributes(audioAttributes)
                                        .setAcceptsDelayedFocusGain(true)
                                        .setOnAudioFocusChangeListener(audioFocusChangeListener, Handler())
                                        .build()
                        )
                    } else {
                        audioManager.requestAudioFocus(
                                audioFocusChangeListener
                                , AudioManager.STREAM_MUSIC
                                , AudioManager.AUDIOFOCUS_GAIN)
                    }
                }

            private fun getProgressPercent(progressDuration: Long): Int {
                // Float division gives the share of the duration as a whole percent, for example
                // 45000 of 180000 gives 25.
                return (progressDuration.toFloat() / getDuration() * 100).toInt()
            }

            /**
             * Saves progress first, then cancels the poller, pauses the player, reports the paused
             * state with the current speed, and posts a paused notification.
             */
            override fun onPause() {
                Log.d(TAG, "onPause")
                val progress = this@MusicService.getProgress()
                // Progress is read before the player is paused, and it is sent together with the
                // current track's id.
                this@MusicService.setProgressCommand.send(SetConsumingProgressCommand(getCurrentTrack().id, listenProgress = progress))
                if (this@MusicService.updateScheduler != null) {
                    // cancel(true) interrupts a running poll. The future stays non-null but
                    // cancelled, and onPlay's check treats that as free to restart.
                    this@MusicService.updateScheduler!!.cancel(true)
                }

                this@MusicService.interactor?.onPauseClick()
                mediaSession.setPlaybackState(stateBuilder.setState(PlaybackStateCompat.STATE_PAUSED, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, this@MusicService.interactor?.getPlaybackSpeed() ?: 1.0f).build())
                this@MusicService.pushNotification(PlaybackStateCompat.STATE_PAUSED)

            }

            /**
             * Unlike onPause, this saves no progress and posts no notification.
             * stopForeground(true) removes the notification, and the session reports paused, not
             * stopped.
             */
            override fun onStop() {
                Log.d(TAG, "onStop  ")

                if (updateScheduler != null) {
                    this@MusicService.updateScheduler!!.cancel(true)
                }

                this@MusicService.interactor?.onPauseClick()
                mediaSession.setPlaybackState(stateBuilder.setState(PlaybackStateCompat.STATE_PAUSED, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, this@MusicService.interactor?.getPlaybackSpeed() ?: 1.0f).build())
                stopForeground(true)

            }

            /**
             * The forward and back actions do not change tracks; they seek 10 seconds forward or
             * back within the current track.
             */
            override fun onSkipToNext() {
                this@MusicService.increaseDuration(TimeUnit.SECONDS.toMillis(10L).toInt())
            }

            override fun onSkipToPrevious() {
                this@MusicService.increaseDuration(-TimeUnit.SECONDS.toMillis(10L).toInt())
            }
        }
    }

    /** The last seconds and the end are polled every second, so a summary's read mark is sent once. */
    private fun markRead(summary: SummaryEntity) {
        // Only the most recent id is kept. Marking summary B after A replaces A, so reaching the
        // end of A again would send another mark.
        if (summary.id == readSummaryId) return
        readSummaryId = summary.id
        setReadCommand.send(SetReadCommand(arrayListOf(summary.id), true))
    }

    /**
     * With no interactor or no current track, a new default entity is returned so callers never
     * get null.
     */
    override fun getCurrentTrack(): TrackEntity {
        return interactor?.let { it.getCurrentTrack() ?: TrackEntity() } ?: TrackEntity()
    }

    override fun getBoundedSummary(): SummaryEntity {
        return interactor?.let { it.getBoundedSummary() ?: SummaryEntity() } ?: SummaryEntity()
    }


    /**
     * The action's PendingIntent sends ACTION_SKIP_TO_NEXT as a media button, which reaches
     * onSkipToNext through onStartCommand.
     */
    private fun increase(): NotificationCompat.Action {
        return NotificationCompat.Action(R.drawable.ic_notification_ff,
                "вперед",
                MediaButtonReceiver.buildMediaButtonPendingIntent(this, PlaybackStateCompat.ACTION_SKIP_TO_NEXT))
    }

    private fun decrease(): NotificationCompat.Action {
        return NotificationCompat.Action(R.drawable.ic_notification_rewind,
                "назад",
                MediaButtonReceiver.buildMediaButtonPendingIntent(this, PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS))
    }

    /**
     * STATE_PLAYING gives a pause icon, label and action; any other state gives play.
     */
    private fun play_pause(state: Int): NotificationCompat.Action {

        val isPlaying = state == PlaybackStateCompat.STATE_PLAYING
        return NotificationCompat.Action(
                if (isPlaying) R.drawable.ic_notification_pause else R.drawable.ic_notification_play,
                if (isPlaying) "пауза"
                else "играть",
                MediaButtonReceiver.buildMediaButtonPendingIntent(this,
                        if (isPlaying) PlaybackStateCompat.ACTION_PAUSE
                        else PlaybackStateCompat.ACTION_PLAY)
        )
    }

    /**
     * Builds a media-style notification for the current track. Tapping it opens MainActivity on
     * the player screen with the bound summary.
     */
    private fun pushNotification(state: Int) {

        val track = getCurrentTrack()

        val notificationManager = getSystemService(Service.NOTIFICATION_SERVICE) as NotificationManager

        val intent = Intent(applicationContext, MainActivity::class.java)
        intent.putExtra(SummaryController.KEY_SUMMARY_ENTITY, getBoundedSummary())
        intent.putExtra(MainActivity.KEY_START_SCREEN, MainActivity.StartScreen.Player.ordinal)
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its extras
        // with the latest summary.
        val pendingIntent = PendingIntent.getActivity(applicationContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)

        val builder = NotificationCompat.Builder(this,
                NOTIFICATION_CHANNEL_ID)
        // The compact view shows actions 0, 1 and 2, which are back, play/pause and forward in the
        // order they are added below.
        val notificationBuilder = builder.setStyle(
                androidx.media.app.NotificationCompat.MediaStyle()
                        .setShowCancelButton(true)
                        .setShowActionsInCompactView(0, 1, 2)
                        .setMediaSession(mediaSession.sessionToken))
                .setColor(ContextCompat.getColor(this,
                        R.color.colorPrimary))
                .setSmallIcon(R.drawable.ic_notification_small)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentIntent(pendingIntent)
                .setContentTitle(track.title)
                .setContentText(track.author)
                .addAction(decrease())
                .addAction(play_pause(state))
                .addAction(increase())
                .setLargeIcon(BitmapFactory.decodeResource(
                        resources, R.mipmap.ic_launcher))

        // The logo loads asynchronously. Both success and failure reach onLoadFinished, so the
        // notification is posted either way, with the launcher icon as the fallback large icon.
        // Picasso holds its target weakly, so the service keeps the last one.
        if (track.logo.isNotEmpty()) {
            Picasso.get()
                    .load(track.logo)
                    .into(object : LoadImageCallback() {
                        override fun onLoadFinished(bitmap: Bitmap?) {
                            if (bitmap != null) {
                                notificationBuilder.setLargeIcon(bitmap)
                            }
                            this@MusicService.processForegroundService(notificationManager, state, notificationBuilder)
                        }
                    }.also { logoTarget = it })

        } else {
            this.processForegroundService(notificationManager, state, notificationBuilder)
        }
    }

    /**
     * Makes sure the channel exists, then posts the notification. When paused, the service leaves
     * foreground but keeps the notification; in any other state it re-enters foreground.
     */
    private fun processForegroundService(notificationManager: NotificationManager,
                                         state: Int,
                                         notificationBuilder: NotificationCompat.Builder) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                    NOTIFICATION_CHANNEL_ID,
                    "Player",
                    NotificationManager.IMPORTANCE_LOW)
            channel.description = "Media playback controls"
            channel.setShowBadge(false)
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC

            // Creating a channel with an id that already exists does not duplicate it, so doing
            // this on every post is harmless and ensures the channel exists before the first
            // notify.
            notificationManager.createNotificationChannel(channel)
        }

        val notification = notificationBuilder.build()
        if (state == PlaybackStateCompat.STATE_PAUSED) {

            // stopForeground(false) keeps the notification, and notify then replaces it with the
            // paused version under the same id.
            stopForeground(false)
            notificationManager.notify(
                    NOTIFICATION_ID,
                    notification)

        } else {
            // The service starts itself as a foreground service, and one second later, on the main
            // thread, it calls startForeground with the new notification. Errors are only printed.
            val intent = Intent(applicationContext, javaClass)
            ContextCompat.startForegroundService(applicationContext, intent)
            Single.timer(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { startForeground(NOTIFICATION_ID, notification) }
                            , { it.printStackTrace() }
                    )
        }
    }

    /**
     * The session is released after the player, so no callback reaches a released session while
     * the player shuts down. The poller's thread and the audio focus go first.
     */
    override fun onDestroy() {
        super.onDestroy()
        // shutdownNow interrupts a poll in progress and drops scheduled runs, so updateScheduler
        // needs no separate cancel.
        updateExecutor.shutdownNow()
        audioManager.abandonAudioFocus(audioFocusChangeListener)
        interactor?.onDestroy()
        unregisterReceiver(noisyReceiver)
        mediaSession.release()
    }

    override fun getProgress(): Long {
        return interactor?.getProgress() ?: 0L
    }

    override fun setPlaybackPosition(progress: Int) {
        interactor?.setPlaybackPosition(progress.toLong())
    }

    override fun getCurrentPlaybackState(): Int {
        return interactor?.getCurrentPlaybackState() ?: PlaybackStateCompat.STATE_PAUSED
    }

    override fun isPlaying(): Boolean {
        return interactor?.isPlaying() ?: false
    }

    override fun setSpeed(multiplier: Float) {
        interactor?.setSpeed(multiplier)
    }

    override fun getPlaybackSpeed(): Float {
        return interactor?.getPlaybackSpeed() ?: 1.0f
    }

    /**
     * Seeks relative to the current position: progress 42000 with the forward skip of 10000
     * becomes 52000.
     */
    override fun increaseDuration(increment: Int) {
        interactor?.let {
            it.setPlaybackPosition(it.getProgress() + increment)
        }
    }

    override fun setTrack(track: TrackEntity) {
        interactor?.setTrack(track)
    }

    override fun getDuration(): Long {
        return interactor?.getDuration() ?: 0L
    }

    /**
     * A duration of 0 means "not known yet" and never counts as the end. Progress must reach the
     * duration.
     */
    override fun isEnd(): Boolean {
        return getDuration() > 0 && getDuration() - getProgress() <= 0
    }

    override fun isEnding(): Boolean {
        // This is also true at the very end, so the poller checks isEnd first to pause instead of
        // only marking the summary read.
        return getDuration() > 0 && getDuration() - getProgress() < ENDING_DURATION
    }

    private val exoPlayerListener = object : Player.EventListener {
    }

    private lateinit var mediaSession: MediaSessionCompat
    /**
     * The action mask tells controllers which transport commands the session accepts. The same
     * builder is reused for every state update.
     */
    private val stateBuilder: PlaybackStateCompat.Builder = PlaybackStateCompat.Builder().setActions(
            PlaybackStateCompat.ACTION_PLAY or
                    PlaybackStateCompat.ACTION_PAUSE
                    or PlaybackStateCompat.ACTION_STOP
                    or PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                    or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
    )
    /**
     * One builder is reused, and only the title is set on each play.
     */
    private val metaBuilder = MediaMetadataCompat.Builder()

    /**
     * Kept so the focus listener and the noisy receiver go through the same handlers as media
     * buttons. It is null until initMediaSession runs.
     */
    private var mediaSessionCallback: MediaSessionCompat.Callback? = null

    private var interactor: ExoPlayerInteractor? = null

    private val binder = MusicServiceBinder()

    /** One thread runs every play's poller. */
    private val updateExecutor = Executors.newSingleThreadScheduledExecutor()

    private var updateScheduler: ScheduledFuture<*>? = null

    private lateinit var audioManager: AudioManager

    /**
     * Set when losing focus interrupts playback, so regaining focus resumes only playback that the
     * loss paused.
     */
    private var resumePlay: Boolean = false

    private var readSummaryId: String? = null

    private var logoTarget: LoadImageCallback? = null

    /**
     * Any change other than AUDIOFOCUS_GAIN, including transient losses, pauses active playback. A
     * gain resumes playback only when resumePlay is set, and it clears the flag.
     */
    private var audioFocusChangeListener: AudioManager.OnAudioFocusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        Log.w(TAG, "on focus change " + focusChange)
        if (focusChange != AudioManager.AUDIOFOCUS_GAIN) {
            if (isPlaying()) {
                this@MusicService.mediaSessionCallback?.onPause()
                resumePlay = true
            }
        } else if (resumePlay) {
            this@MusicService.mediaSessionCallback?.onPlay()
            resumePlay = false
        }
    }

    /**
     * Folds Picasso's success and failure into one onLoadFinished call, with null on failure. The
     * placeholder stage is ignored.
     */
    abstract inner class LoadImageCallback : com.squareup.picasso.Target {

        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
            onLoadFinished(null)
        }

        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
            onLoadFinished(bitmap)
        }

        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {

        }

        abstract fun onLoadFinished(bitmap: Bitmap?)
    }

    /**
     * Gives bound clients the session token for a controller and the service as ServiceAccess.
     */
    inner class MusicServiceBinder : Binder() {

        val mediaSessionToken: MediaSessionCompat.Token
            get() = mediaSession.sessionToken

        val musicService: ServiceAccess
            get() = this@MusicService

    }

    //region BroadcastReceiver
    private val noisyReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {

            // Pausing goes through the session callback, so progress is saved and the notification
            // updated, just as with a pause button.
            if (intent.action == AudioManager.ACTION_AUDIO_BECOMING_NOISY) {
                this@MusicService.mediaSessionCallback?.onPause()
            }
        }

    }

    companion object {
        const val MEDIA_SESSION_TAG = "ru.evvelio.audioplayer.MEDIA-SESSION"
        const val TAG = "MusicService"

        /**
         * startForeground and notify share this id, so each update replaces the same notification.
         */
        const val NOTIFICATION_ID = 1143003411
        const val KEY_INVOKE_PLAY = "key_invoke_play"

        const val NOTIFICATION_CHANNEL_ID = "evvelio_player_channel"
        /**
         * Compared against duration minus progress in isEnding; the poller marks the summary read
         * once less than this much remains.
         */
        const val ENDING_DURATION = 15000
    }

}
