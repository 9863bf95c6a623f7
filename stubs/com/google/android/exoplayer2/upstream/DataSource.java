package com.google.android.exoplayer2.upstream;

/**
 * Stand-in for ExoPlayer 2: MediaPlayer reads the source itself.
 */
public interface DataSource {

    interface Factory {
    }
}
