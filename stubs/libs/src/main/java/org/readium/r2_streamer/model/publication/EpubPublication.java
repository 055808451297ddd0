// Stand-in for r2-streamer's EpubPublication (the e-book reader libraries are not served): the book's
// manifest as the local e-book server sends it and ManifestTask reads it (JSON through Gson).
package org.readium.r2_streamer.model.publication;

import java.util.ArrayList;
import java.util.List;
import org.readium.r2_streamer.model.publication.link.Link;

public class EpubPublication {
    public Metadata metadata = new Metadata();
    /** The chapters in reading order. */
    public List<Link> spines = new ArrayList<>();
    /** Services of the server for this book, e.g. rel "search". */
    public List<Link> links = new ArrayList<>();

    public static class Metadata {
        public String title;
    }
}
