// Stand-in for r2-streamer's EpubServerSingleton (the e-book reader libraries are not served): the one
// local e-book server of the app.
package org.readium.r2_streamer.server;

public final class EpubServerSingleton {
    private static EpubServer server;

    private EpubServerSingleton() {
    }

    /** The server made on the first call, on that call's port. */
    public static synchronized EpubServer getEpubServerInstance(int port) {
        if (server == null) server = new EpubServer(port);
        return server;
    }
}
