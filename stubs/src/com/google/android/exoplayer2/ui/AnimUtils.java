// Stands in for AnimUtils of the chuangyuan player's ExoPlayer UI fork: holds the progress callback of
// the player's control bar.
package com.google.android.exoplayer2.ui;

public final class AnimUtils {

    public interface UpdateProgressListener {
        /** Called while playing; all values in milliseconds. */
        void updateProgress(long position, long bufferedPosition, long duration);
    }

    private AnimUtils() {
    }
}
