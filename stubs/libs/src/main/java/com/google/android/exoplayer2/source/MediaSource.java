// Stand-in for ExoPlayer 2.9's MediaSource (the 2.9-2.11 API is not served): what the player prepares.
package com.google.android.exoplayer2.source;

import java.io.IOException;

public interface MediaSource {
    /** Opens the media and reads its duration in milliseconds; IOException when it can't be read. */
    long loadDurationMs() throws IOException;
}
