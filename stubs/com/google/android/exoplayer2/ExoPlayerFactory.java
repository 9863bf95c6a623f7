package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

/**
 * Stand-in for ExoPlayer 2 (not on Maven Central at the version the code calls): makes a player
 * that hands the playing on to android.media.MediaPlayer.
 */
public final class ExoPlayerFactory {

    /**
     * The track selector is ignored here; ExoPlayer applies it.
     */
    public static SimpleExoPlayer newSimpleInstance(Context context, DefaultTrackSelector trackSelector) {
        return new SimpleExoPlayer(context);
    }
}
