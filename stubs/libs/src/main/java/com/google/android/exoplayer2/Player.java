// Stand-in for ExoPlayer 2.9's Player interface (the 2.9-2.11 API is not served): its states and listener.
package com.google.android.exoplayer2;

public interface Player {
    int STATE_IDLE = 1;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    /** Told on the main thread of each state change and of a source that can't be read. */
    interface EventListener {
        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        default void onPlayerError(ExoPlaybackException error) {
        }
    }
}
