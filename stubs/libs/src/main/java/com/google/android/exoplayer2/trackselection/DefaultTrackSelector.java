// Stand-in for ExoPlayer 2.9's DefaultTrackSelector (the 2.9-2.11 API is not served): keeps the adaptive
// factory it is given; the stand-in player's one audio track needs no choice.
package com.google.android.exoplayer2.trackselection;

public final class DefaultTrackSelector extends TrackSelector {
    private final AdaptiveTrackSelection.Factory adaptiveTrackSelectionFactory;

    public DefaultTrackSelector(AdaptiveTrackSelection.Factory adaptiveTrackSelectionFactory) {
        this.adaptiveTrackSelectionFactory = adaptiveTrackSelectionFactory;
    }
}
