// Stand-in for ExoPlayer 2.9's DefaultDataSourceFactory (the 2.9-2.11 API is not served): file URIs are read
// from disk, http(s) with the given user agent, other schemes through the ContentResolver.
package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.net.Uri;
import java.io.FileInputStream;
import java.net.URL;
import java.net.URLConnection;

public final class DefaultDataSourceFactory implements DataSource.Factory {
    private final Context context;
    private final String userAgent;

    public DefaultDataSourceFactory(Context context, String userAgent, DefaultBandwidthMeter bandwidthMeter) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.userAgent = userAgent;
    }

    @Override
    public DataSource createDataSource() {
        return uri -> {
            String scheme = uri.getScheme();
            if (scheme == null || scheme.equals("file")) return new FileInputStream(uri.getPath());
            if (scheme.equals("http") || scheme.equals("https")) {
                URLConnection connection = new URL(uri.toString()).openConnection();
                connection.setRequestProperty("User-Agent", userAgent);
                return connection.getInputStream();
            }
            return context.getContentResolver().openInputStream(uri);
        };
    }
}
