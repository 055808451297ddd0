// Stand-in for ExoPlayer 2.9's SimpleExoPlayer (the 2.9-2.11 API is not served, and there is no audio output
// here): it plays the prepared file by the clock. The duration comes from the file, the position advances
// with SystemClock.elapsedRealtime() at the set speed while playing, seeks move it, and it ends at the duration.
// State changes and errors reach the listeners through the main Looper.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import com.google.android.exoplayer2.source.MediaSource;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Player.EventListener> listeners = new CopyOnWriteArrayList<>();
    private final Runnable endCheck = this::checkEnd;
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private float speed = 1f;
    private long durationMs = C.TIME_UNSET;
    // The position is basePositionMs at baseRealtimeMs, and moves on from there while playing.
    private long basePositionMs;
    private long baseRealtimeMs;

    SimpleExoPlayer() {
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    /** Reads the source's duration and starts from 0; an unreadable source leaves the player idle. */
    public void prepare(MediaSource mediaSource) {
        handler.removeCallbacks(endCheck);
        basePositionMs = 0;
        baseRealtimeMs = SystemClock.elapsedRealtime();
        try {
            durationMs = mediaSource.loadDurationMs();
        } catch (IOException e) {
            durationMs = C.TIME_UNSET;
            setState(STATE_IDLE);
            final ExoPlaybackException error = new ExoPlaybackException(ExoPlaybackException.TYPE_SOURCE, e);
            handler.post(() -> {
                for (Player.EventListener listener : listeners) listener.onPlayerError(error);
            });
            return;
        }
        setState(durationMs > 0 ? STATE_READY : STATE_ENDED);
        schedule();
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) return;
        rebase();
        this.playWhenReady = playWhenReady;
        schedule();
        notifyState();
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public int getPlaybackState() {
        return state;
    }

    public long getDuration() {
        return durationMs;
    }

    public long getCurrentPosition() {
        if (!advancing()) return basePositionMs;
        long position = basePositionMs + (long) ((SystemClock.elapsedRealtime() - baseRealtimeMs) * speed);
        return Math.min(position, durationMs);
    }

    /** Moves the position, clamped to 0..duration; a seek to the end ends playback, one back from the end resumes. */
    public void seekTo(long positionMs) {
        basePositionMs = durationMs > 0 ? Math.min(Math.max(positionMs, 0), durationMs) : Math.max(positionMs, 0);
        baseRealtimeMs = SystemClock.elapsedRealtime();
        if (state == STATE_ENDED && basePositionMs < durationMs) setState(STATE_READY);
        else if (state == STATE_READY && basePositionMs >= durationMs) setState(STATE_ENDED);
        schedule();
    }

    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        rebase();
        speed = playbackParameters.speed;
        schedule();
    }

    /** Stops playing at the current position; prepare is needed to play again. */
    public void stop() {
        rebase();
        handler.removeCallbacks(endCheck);
        setState(STATE_IDLE);
    }

    public void release() {
        rebase();
        state = STATE_IDLE;
        listeners.clear();
        handler.removeCallbacksAndMessages(null);
    }

    private boolean advancing() {
        return playWhenReady && state == STATE_READY;
    }

    private void rebase() {
        basePositionMs = getCurrentPosition();
        baseRealtimeMs = SystemClock.elapsedRealtime();
    }

    /** Plans the check for the moment the position reaches the duration. */
    private void schedule() {
        handler.removeCallbacks(endCheck);
        if (advancing()) handler.postDelayed(endCheck, (long) Math.ceil((durationMs - basePositionMs) / speed));
    }

    private void checkEnd() {
        if (advancing() && getCurrentPosition() >= durationMs) {
            rebase();
            setState(STATE_ENDED);
        } else {
            schedule();
        }
    }

    private void setState(int newState) {
        if (state == newState) return;
        state = newState;
        notifyState();
    }

    private void notifyState() {
        final boolean play = playWhenReady;
        final int playbackState = state;
        handler.post(() -> {
            for (Player.EventListener listener : listeners) listener.onPlayerStateChanged(play, playbackState);
        });
    }
}
