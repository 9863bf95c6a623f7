package com.google.android.exoplayer2;

/**
 * Stand-in for ExoPlayer 2: the player's repeat modes.
 */
public interface Player {
    int REPEAT_MODE_ONE = 1;
}
