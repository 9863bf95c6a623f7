package com.google.android.exoplayer2.trackselection;

/**
 * Stand-in for ExoPlayer 2: MediaPlayer picks its own tracks, so selections carry nothing.
 */
public interface TrackSelection {

    interface Factory {
    }
}
