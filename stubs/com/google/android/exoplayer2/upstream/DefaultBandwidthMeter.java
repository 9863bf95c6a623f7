package com.google.android.exoplayer2.upstream;

/**
 * Stand-in for ExoPlayer 2: MediaPlayer measures its own bandwidth.
 */
public class DefaultBandwidthMeter implements BandwidthMeter {
}
