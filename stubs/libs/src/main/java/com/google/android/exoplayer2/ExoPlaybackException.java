// Stand-in for ExoPlayer 2.9's ExoPlaybackException (the 2.9-2.11 API is not served): a source that can't be read.
package com.google.android.exoplayer2;

import java.io.IOException;

public final class ExoPlaybackException extends Exception {
    public static final int TYPE_SOURCE = 0;
    public final int type;

    ExoPlaybackException(int type, IOException cause) {
        super(cause);
        this.type = type;
    }
}
