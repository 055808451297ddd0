// Stand-in for r2-streamer's Link (the e-book reader libraries are not served): one entry of the local
// e-book server's manifest, sent as JSON.
package org.readium.r2_streamer.model.publication.link;

public class Link {
    /** Path of the file inside the .epub, without a leading slash; GET /<book>/<href> serves it. */
    public String href;
    /** The href as the package file (OPF) writes it, relative to that file. */
    public String originalHref;
    /** The manifest item's id. */
    public String id;
    /** The file's media type, e.g. application/xhtml+xml. */
    public String typeLink;
    /** What the link is, e.g. "search"; null for spine items. */
    public String rel;
    /** The book's title. */
    public String bookTitle;
}
