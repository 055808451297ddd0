// Stand-in for ExoPlayer 2.9's C constants (the 2.9-2.11 API is not served): the one the player reports.
package com.google.android.exoplayer2;

public final class C {
    /** A duration that is not known yet, e.g. before a source is prepared. */
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;

    private C() {
    }
}
