// Stand-in for ExoPlayer 2.9's DataSource (the 2.9-2.11 API is not served): opens a media URI for reading.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;
import java.io.IOException;
import java.io.InputStream;

public interface DataSource {
    InputStream open(Uri uri) throws IOException;

    interface Factory {
        DataSource createDataSource();
    }
}
