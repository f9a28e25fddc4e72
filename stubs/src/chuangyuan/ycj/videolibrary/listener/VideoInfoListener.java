// Stands in for the chuangyuan player's VideoInfoListener: playback events of a player.
package chuangyuan.ycj.videolibrary.listener;

import com.google.android.exoplayer2.ExoPlaybackException;

public interface VideoInfoListener {
    /** Playback has started at the given position (ms). */
    void onPlayStart(long currPosition);

    /** Buffering started or stopped. */
    void onLoadingChanged();

    void onPlayerError(ExoPlaybackException e);

    void onPlayEnd();

    /** Whether the player wants to play (playWhenReady) changed. */
    void isPlaying(boolean playWhenReady);
}
