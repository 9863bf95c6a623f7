package com.google.android.exoplayer2;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;

import com.google.android.exoplayer2.source.ExtractorMediaSource;

import java.io.IOException;

/**
 * Stand-in for ExoPlayer 2's player: plays a source's URI (asset:/// or a URL) with
 * android.media.MediaPlayer, looping in REPEAT_MODE_ONE, playing once prepared if asked to.
 */
public class SimpleExoPlayer implements Player {
    private final Context context;
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private boolean prepared;
    private boolean playWhenReady;

    SimpleExoPlayer(Context context) {
        this.context = context;
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            if (playWhenReady) {
                mp.start();
            }
        });
    }

    public void setRepeatMode(int repeatMode) {
        // REPEAT_MODE_ALL does not loop here, unlike ExoPlayer.
        mediaPlayer.setLooping(repeatMode == REPEAT_MODE_ONE);
    }

    public void prepare(ExtractorMediaSource mediaSource) {
        Uri uri = mediaSource.getUri();
        prepared = false;
        mediaPlayer.reset();
        try {
            if ("asset".equals(uri.getScheme())) {
                try (AssetFileDescriptor afd = context.getAssets().openFd(uri.getPath().substring(1))) {
                    mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                }
            } else {
                mediaPlayer.setDataSource(context, uri);
            }
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            // A source that fails to open is only printed and stays silent; ExoPlayer reports load
            // errors to its listeners' onPlayerError.
            e.printStackTrace();
        }
    }

    /** Lets go of the player; later calls to play do nothing. */
    public void release() {
        prepared = false;
        mediaPlayer.release();
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (!prepared) {
            return;
        }
        if (playWhenReady) {
            mediaPlayer.start();
        } else if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }
}
