// Stand-in for ExoPlayer 2.9's DefaultBandwidthMeter (the 2.9-2.11 API is not served): the stand-in player
// reads local files, so there is no bandwidth to measure.
package com.google.android.exoplayer2.upstream;

public final class DefaultBandwidthMeter {
}
