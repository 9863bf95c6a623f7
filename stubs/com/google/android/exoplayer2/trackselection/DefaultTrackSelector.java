package com.google.android.exoplayer2.trackselection;

/**
 * Stand-in for ExoPlayer 2: MediaPlayer picks its own tracks.
 */
public class DefaultTrackSelector {

    public DefaultTrackSelector(TrackSelection.Factory trackSelectionFactory) {
    }
}
