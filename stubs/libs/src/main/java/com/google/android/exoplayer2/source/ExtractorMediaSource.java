// Stand-in for ExoPlayer 2.9's ExtractorMediaSource (the 2.9-2.11 API is not served): a media file read
// through a DataSource, its duration found by the extractors.
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;
import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ExtractorMediaSource implements MediaSource {
    /** Told on the given handler when the media can't be read. */
    public interface EventListener {
        void onLoadError(IOException error);
    }

    private final Uri uri;
    private final DataSource.Factory dataSourceFactory;
    private final ExtractorsFactory extractorsFactory;
    private final Handler eventHandler;
    private final EventListener eventListener;

    public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory, ExtractorsFactory extractorsFactory,
                                Handler eventHandler, EventListener eventListener) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
        this.extractorsFactory = extractorsFactory;
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
    }

    @Override
    public long loadDurationMs() throws IOException {
        try (InputStream in = new BufferedInputStream(dataSourceFactory.createDataSource().open(uri))) {
            return extractorsFactory.readDurationMs(in);
        } catch (IOException e) {
            if (eventHandler != null && eventListener != null) eventHandler.post(() -> eventListener.onLoadError(e));
            throw e;
        }
    }
}
