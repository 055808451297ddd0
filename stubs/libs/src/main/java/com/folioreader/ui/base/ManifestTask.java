// Stand-in for FolioReader's ManifestTask (the e-book reader libraries are not served): new
// ManifestTask(callback).execute(manifestUrl) fetches the manifest JSON from the local e-book server off the
// main thread, parses it into an EpubPublication and hands it to the callback (onError when it fails).
package com.folioreader.ui.base;

import android.os.AsyncTask;
import android.util.Log;
import com.google.gson.Gson;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.readium.r2_streamer.model.publication.EpubPublication;

public class ManifestTask extends AsyncTask<String, Void, EpubPublication> {
    private final ManifestCallBack callBack;

    public ManifestTask(ManifestCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected EpubPublication doInBackground(String... urls) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                return new Gson().fromJson(reader, EpubPublication.class);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            Log.e("ManifestTask", "manifest failed: " + urls[0], e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(EpubPublication publication) {
        if (publication != null) callBack.onReceivePublication(publication);
        else callBack.onError();
    }
}
