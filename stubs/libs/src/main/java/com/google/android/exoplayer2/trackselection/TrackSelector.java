// Stand-in for ExoPlayer 2.9's TrackSelector (the 2.9-2.11 API is not served): the stand-in player plays a
// file's one audio track, so there is nothing to select.
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
