// Stands in for the chuangyuan player's VideoPlayerManager: keeps the one player that played last, so
// starting another stops it, and passes page lifecycle calls to it.
package chuangyuan.ycj.videolibrary.video;

import android.content.res.Configuration;

public class VideoPlayerManager {

    private static final VideoPlayerManager INSTANCE = new VideoPlayerManager();

    private ExoUserPlayer videoPlayer;

    public static VideoPlayerManager getInstance() {
        return INSTANCE;
    }

    void setCurrentVideoPlayer(ExoUserPlayer player) {
        if (videoPlayer != null && videoPlayer != player && player != null) {
            videoPlayer.releasePlayer();
        }
        videoPlayer = player;
    }

    public ExoUserPlayer getVideoPlayer() {
        return videoPlayer;
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (videoPlayer != null) {
            videoPlayer.onConfigurationChanged(newConfig);
        }
    }

    public void onResume() {
        if (videoPlayer != null) {
            videoPlayer.onResume();
        }
    }

    /** Pauses the current player; with reset it is also freed, to load anew on the next start. */
    public void onPause(boolean isReset) {
        if (videoPlayer != null) {
            videoPlayer.onPause();
            if (isReset) {
                videoPlayer.releasePlayer();
            }
        }
    }

    public void releaseVideoPlayer() {
        if (videoPlayer != null) {
            videoPlayer.onDestroy();
            videoPlayer = null;
        }
    }
}
