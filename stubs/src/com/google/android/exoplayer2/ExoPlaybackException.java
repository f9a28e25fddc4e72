// Stands in for ExoPlayer 2's ExoPlaybackException, as the chuangyuan player stand-in reports it: a
// playback error of the framework MediaPlayer.
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {

    public ExoPlaybackException(String message) {
        super(message);
    }
}
