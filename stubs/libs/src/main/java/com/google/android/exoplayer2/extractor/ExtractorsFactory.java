// Stand-in for ExoPlayer 2.9's ExtractorsFactory (the 2.9-2.11 API is not served): reads a media file's duration.
package com.google.android.exoplayer2.extractor;

import java.io.IOException;
import java.io.InputStream;

public interface ExtractorsFactory {
    /** Reads the stream (mark/reset supported) and returns its duration in milliseconds. */
    long readDurationMs(InputStream in) throws IOException;
}
