// Stand-in for FolioReader's ManifestCallBack (the e-book reader libraries are not served): told on the
// main thread what ManifestTask got.
package com.folioreader.ui.base;

import org.readium.r2_streamer.model.publication.EpubPublication;

public interface ManifestCallBack {
    void onReceivePublication(EpubPublication publication);

    void onError();
}
