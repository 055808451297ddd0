// Stand-in for ExoPlayer 2.9's ExoPlayerFactory (the 2.9-2.11 API is not served): makes the clock-driven player.
package com.google.android.exoplayer2;

import android.content.Context;
import com.google.android.exoplayer2.trackselection.TrackSelector;

public final class ExoPlayerFactory {
    private ExoPlayerFactory() {
    }

    /** The stand-in plays one audio track, so the selector has nothing to choose. */
    public static SimpleExoPlayer newSimpleInstance(Context context, TrackSelector trackSelector) {
        return new SimpleExoPlayer();
    }
}
