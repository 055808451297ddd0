/*
 * Shows a full-screen audio player for one SummaryEntity held in the controller's arguments. On
 * view creation it sends a LoadFileCommand for the summary's audio file. When that command
 * succeeds for a path containing the audio file name, it builds a TrackEntity and binds to the
 * playback service through PlaybackInteractor. Service updates then refresh the speed label and
 * the play/pause buttons and may start playback, while a per-book progress preference moves the
 * seek bar unless the user is dragging it. Seek bar changes write the position back into the
 * summary and re-store it in the arguments.
 */
package ru.evvelio.ui.controllers

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar

import androidx.core.content.ContextCompat

import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler
import com.folioreader.util.UiUtil
import com.squareup.picasso.Picasso

import io.janet.ActionPipe
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.android.synthetic.main.controller_player.view.*

import ru.evvelio.R
import ru.evvelio.business.playback.PlaybackInteractor
import ru.evvelio.service.command.LoadFileCommand
import ru.evvelio.service.model.SummaryEntity
import ru.evvelio.service.model.TrackEntity
import ru.evvelio.service.util.RxPreferences
import ru.evvelio.service.util.StringUtil
import ru.evvelio.ui.controllers.base.BaseController
import ru.evvelio.util.BundleBuilder
import ru.evvelio.util.bind
import ru.evvelio.util.getComponent
import ru.evvelio.util.getCoverUrl
import ru.evvelio.util.getFileName
import ru.evvelio.util.FileUtil.FileType

/**
 * The controller is itself the click listener for every button and the change listener for the
 * seek bar, so all user input lands in onClick and the three seek bar callbacks below.
 */
class PlayerController(bundle: Bundle) : BaseController(bundle), View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    @Inject
    lateinit var loadFileCommand: ActionPipe<LoadFileCommand>
    @Inject
    lateinit var playbackInteractor: PlaybackInteractor
    @Inject
    lateinit var preferences: RxPreferences

    /**
     * Null until onCreateView reads it from the arguments; the seek bar callbacks later change its
     * saved audio position in place.
     */
    private var summary: SummaryEntity? = null
    /**
     * Kept so onDestroy can cancel the same command instance; each retry from the error dialog
     * replaces it.
     */
    private var sendingLoadFileCommand: LoadFileCommand? = null
    /**
     * Set only after the audio load succeeds, so play() does nothing until then.
     */
    private var playEntity: TrackEntity? = null
    /**
     * True while the user drags the thumb; it stops the stored progress from moving the bar under
     * their finger.
     */
    private var isTouch = false
    /**
     * Zero means not yet read; see getTrackDuration.
     */
    private var trackDuration = 0L

    /**
     * Puts the entity under SummaryController's key, so the Bundle constructor finds the same data
     * when the controller is rebuilt from its arguments.
     */
    constructor(entity: SummaryEntity) : this(
            BundleBuilder().putParcelable(SummaryController.KEY_SUMMARY_ENTITY, entity).build())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {

        // Injection must run before loadFile, which sends through loadFileCommand, and before
        // onAttach, which uses all three injected fields.
        applicationContext!!.getComponent().inject(this)

        // Must be set before loadFile, which dereferences summary with !!.
        summary = args.getParcelable(SummaryController.KEY_SUMMARY_ENTITY)
        loadFile()

        return inflater.inflate(R.layout.controller_player, container, false)
    }

    override fun onAttach(view: View) {
        super.onAttach(view)

        // The drawer, action bar and status bar are changed only when an action bar exists.
        actionBar?.let {
            setDrawerEnabled(false)
            it.hide()
            setStatusBarColorRes(R.color.black)
        }
        requestReadWritePermissions()
        processUiComponents(view)
        loadFileCommand
                .bindPipeCached(this)
                .onProgress { command, value ->

                    summary?.let {

                        // Only commands whose path contains this summary's audio file name move
                        // the progress; with no audio file name, the literal "empty" is matched
                        // instead.
                        if (command.filePath.contains(it.getFileName(FileType.AUDIO) ?: "empty")) {
                            updateProgress(value)
                        }
                    }
                }
                .onSuccess { command ->

                    summary?.let {

                        // Binding happens only for a successful audio command, so playEntity
                        // exists before any service update can call play().
                        if (command.susccess) {

                            // Если прошли скачивание аудио
                            if (command.filePath.contains(it.getFileName(FileType.AUDIO) ?: "empty")) {
                                playEntity = TrackEntity(it, command.filePath)
                                bindToService()
                            }
                        }
                    }
                }
                .onFinish {
                    // Runs on both success and failure, so the progress indicator never stays
                    // visible.
                    hideProgress()
                }
                .onFail { command, e ->

                    e.printStackTrace()
                    Log.e("load file error", "error ${Unit}")

                    // The dialog cannot be dismissed any other way: OK sends a fresh command
                    // through loadFile, and Cancel pops the dialog and then this player.
                    router.pushController(RouterTransaction.with(DialogController.Builder()
                            .setDescription(R.string.message_error_download)
                            .setOkButtonTitle(getString(R.string.button_reapeat))
                            .setCancelButtonTitle(getString(R.string.button_cancel))
                            .setCancellable(false)
                            .build()
                            .setDialogResultCallback { result, controller ->

                                if (result) {
                                    loadFile()
                                } else {
                                    router.apply {
                                        popController(controller)
                                        popCurrentController()
                                    }
                                }
                            })
                            .pushChangeHandler(FadeChangeHandler(false))
                            .popChangeHandler(FadeChangeHandler()))
                }

        // Only true updates pass, and they are observed on the main thread because the handler
        // touches views; each one may call runAutoPlay.
        playbackInteractor.subscribeUpdates()
                .filter { it }
                .observeOn(AndroidSchedulers.mainThread())
                .bind(this)
                .subscribe {
                    updateDoubleSpeedButton(playbackInteractor.getPlaybackSpeed())
                    updatePlaybackState(playbackInteractor.getCurrentPlaybackState())
                    runAutoPlay(bookId)
                }

        (preferences.getLong("key_current_track_progress" + bookId)
                .asObservable()
                .bind(this))
                .subscribe {
                    // The preference key includes bookId, so only this book's stored position (in
                    // milliseconds) moves the bar.
                    if(!isTouch) changeProgress(it.toInt())
                }
    }

    /**
     * The command is built even without an audio file name, but it is sent only when one exists;
     * otherwise playEntity stays null and playback never starts.
     */
    private fun loadFile() {
        sendingLoadFileCommand = LoadFileCommand(FileType.AUDIO, summary!!)

        summary?.let {
            if (it.getFileName(FileType.AUDIO) != null) loadFileCommand.send(sendingLoadFileCommand)
        }
    }

    private fun changeProgress(progress: Int) {
        // The animated setProgress overload exists only from API 24 (N).
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) view?.play_progress?.setProgress(progress, true)
        else view?.play_progress?.progress = progress
    }

    private val bookId: String
        get() = getArgs().getParcelable<SummaryEntity>(SummaryController.KEY_SUMMARY_ENTITY)?.id ?: ""

    private fun processUiComponents(view: View) {

        view.btn_back.setOnClickListener(this)
        view.btn_rewind.setOnClickListener(this)
        view.btn_ff.setOnClickListener(this)
        view.btn_play.setOnClickListener(this)
        view.btn_pause.setOnClickListener(this)
        view.btn_speed.setOnClickListener(this)
        view.play_progress.setOnSeekBarChangeListener(this)
        // The maximum is the duration in milliseconds, so every progress value on this bar is a
        // millisecond position.
        view.play_progress.max = getTrackDuration().toInt()
        view.text_author.text = summary?.authors
        view.text_book_title.text = summary?.title
        view.tv_time_indicator.text = getTimeIndicatorValue(summary?.status?.progressAudioMs
                ?:0L)
        Picasso.get().load(summary?.getCoverUrl()).into(view.bg_image)

        applicationContext?.let {

            val drawable = ContextCompat.getDrawable(it, R.drawable.seekbar_thumb)
            UiUtil.setColorIntToDrawable(ContextCompat.getColor(it, R.color.colorProgress), drawable)
            view.play_progress.thumb = drawable

            // From API 26 the background layer is recoloured on a mutated LayerDrawable, so the
            // change does not reach other views sharing its state, and the progress is tinted;
            // earlier versions colour the whole drawable.
            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

                val backgroundColor = ContextCompat.getColor(it, R.color.colorSeekBarSecondary)
                val progressColor = ContextCompat.getColor(it, R.color.colorProgress)

                val layerDrawable = view.play_progress.progressDrawable as LayerDrawable

                layerDrawable.mutate()

                var backgroundDrawable = layerDrawable.getDrawable(0)
                backgroundDrawable.setColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN)
                layerDrawable.setDrawableByLayerId(android.R.id.background, backgroundDrawable)

                view.play_progress.progressDrawable = layerDrawable
                view.play_progress.progressTintList = ColorStateList.valueOf(progressColor)

            } else {
                UiUtil.setColorResToDrawable(R.color.colorProgress, view.play_progress.progressDrawable)
            }
        }
    }

    /**
     * The preference holds the id of the track last paused by hand. Playback starts unless the
     * current track is this book and it is playing or was paused manually. For example, with
     * bookId "7", a stored 7 and current track "7" not playing, nothing starts.
     */
    private fun runAutoPlay(bookId: String) {

        // Проверить, на паузе ли
        val pausedTrackId = preferences.getInteger("key_paused_manualy").get()
        val isPausedManually = if (pausedTrackId == bookId.toInt()) true else false
        val isPlaying = playbackInteractor.isPlaying()

        if (!(playbackInteractor.getCurrentTrack().id == bookId && (isPlaying || isPausedManually))) {
            play()
        }
    }

    private fun getTimeIndicatorValue(timeMs: Long) =
            "${StringUtil.timeToString(timeMs)} / ${StringUtil.timeToString(getTrackDuration())}"

    /**
     * A missing or zero duration is re-read on every call, because zero marks the cache as empty.
     */
    private fun getTrackDuration(): Long {
        if (trackDuration == 0L) {
            trackDuration = summary?.audio?.durationMs ?: 0L
        }
        return trackDuration
    }

    override fun onClick(view: View) {

        when (view.id) {

            R.id.btn_back -> router.popCurrentController()
            R.id.btn_play -> play()
            // Storing the paused track id keeps runAutoPlay from restarting it on the next service
            // update.
            R.id.btn_pause -> {
                playbackInteractor.onPause()
                updatePlaybackState(PlaybackStateCompat.STATE_PAUSED)

                playEntity?.let {
                    preferences.getInteger("key_paused_manualy").set(it.id.toInt())
                }
            }
            R.id.btn_rewind -> rewind()
            R.id.btn_ff -> rewind(true)
            // The speed cycles 1 → 1.25 → 1.5 → 2 → 2.5 → 3 → 0.5 → 1. Exact float equality holds
            // here because all these values are exact binary fractions.
            R.id.btn_speed -> {
                var speed = playbackInteractor.getPlaybackSpeed()
                speed = when {
                    speed == 1f -> 1.25f
                    speed == 1.25f -> 1.5f
                    speed == 3f -> 0.5f
                    else -> speed + 0.5f
                }
                updateDoubleSpeedButton(speed)
                playbackInteractor.setSpeed(speed)
            }
        }
    }

    /**
     * The service is always shifted by ±10 000 ms. When paused, the saved position and the bar
     * also shift, unless that leaves [0, duration]. For example, from 5000 ms a rewind would give
     * -5000, so 5000 is re-sent unchanged.
     */
    private fun rewind(forward: Boolean = false) {

        val duration = if(forward) TimeUnit.SECONDS.toMillis(10).toInt() else -TimeUnit.SECONDS.toMillis(10).toInt()
        playbackInteractor.increaseDuration(duration)

        if (!playbackInteractor.isPlaying()) {

            var position = summary?.status?.progressAudioMs?.toInt() ?: 0
            val trackDuration = getTrackDuration().toInt()

            // A saved position of zero skips the local update entirely.
            if (position != 0) {

                val newPosition = position + duration

                // Keep the old position if the shifted one leaves the track
                if (newPosition >= 0 && newPosition <= trackDuration) {
                    position = newPosition
                }
                playbackInteractor.setPlaybackPosition(position)
                changeProgress(position)
            }
        }
    }

    /**
     * Resumes from the summary's saved position, which the seek bar callbacks keep current.
     */
    private fun play() {

        playEntity?.let {
            playbackInteractor.setBoundedBook(summary!!)
            playbackInteractor.setTrack(it)
            val position = summary?.status?.progressAudioMs?.toInt() ?: 0
            playbackInteractor.setPlaybackPosition(position)
            playbackInteractor.onPlay()
            updatePlaybackState(PlaybackStateCompat.STATE_PLAYING)
        }
    }

    private fun updateDoubleSpeedButton(multiplier: Float) {
        view?.let {
            // Values with a fraction keep it, e.g. 1.25 shows "x1.25" and 1.5 shows "x1.5"; whole
            // values show none, e.g. "x2".
            if (multiplier % 1f != 0f) {
                it.btn_speed?.text = "x$multiplier"
            } else {
                it.btn_speed?.text = "x${multiplier.toInt()}"
            }
        }
    }

    /**
     * A zero progress is not written back, so resetting the bar keeps the saved position. The
     * arguments are re-stored so that a rebuilt controller reads the updated summary.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if(progress != 0) {
            summary?.status?.progressAudioMs = progress.toLong()
        }
        args.putParcelable(SummaryController.KEY_SUMMARY_ENTITY, summary)
        view?.tv_time_indicator?.text = getTimeIndicatorValue(progress.toLong())
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        isTouch = true
    }

    /**
     * Unlike onProgressChanged, this writes zero too, then calls play() so the service seeks to
     * the dropped position.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        val progress = seekBar.progress.toLong()
        summary?.status?.progressAudioMs = progress
        args.putParcelable(SummaryController.KEY_SUMMARY_ENTITY, summary)
        view?.tv_time_indicator?.text = getTimeIndicatorValue(progress)
        isTouch = false
        play()
    }

    /**
     * Any other state leaves the buttons as they are.
     */
    private fun updatePlaybackState(state: Int) {
        when (state) {
            PlaybackStateCompat.STATE_PLAYING -> playingState()
            PlaybackStateCompat.STATE_PAUSED -> pausedState()
        }
    }

    private fun playingState() {
        view?.btn_play?.visibility = View.GONE
        view?.btn_pause?.visibility = View.VISIBLE
    }

    private fun pausedState() {
        view?.btn_play?.visibility = View.VISIBLE
        view?.btn_pause?.visibility = View.GONE
    }

    private fun bindToService() {
        playbackInteractor.bindToService()
        // Forwards every state change from the service to the play/pause toggle.
        playbackInteractor.setMediaCallback(object : MediaControllerCompat.Callback() {
            override fun onPlaybackStateChanged(state: PlaybackStateCompat) {
                updatePlaybackState(state.state)
            }
        })
    }

    private fun unbindService() {
        playbackInteractor.unbindService()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the audio load still in flight for this player.
        loadFileCommand.cancel(sendingLoadFileCommand)
    }

    /**
     * Runs on every detach, so the listen-trigger flag is set and the service unbound each time
     * the view leaves the screen.
     */
    override fun onDetach(view: View) {
        super.onDetach(view)
        preferences.getBoolean("key_player_listen_trigger").set(true)
        hideProgress()
        unbindService()
    }
}
