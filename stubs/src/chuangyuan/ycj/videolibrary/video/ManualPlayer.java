// Stands in for the chuangyuan player's ManualPlayer (com.ycjiang:VideoPlayModule): a player that shows
// its preview and starts only when startPlayer is called (or its play button is pressed).
package chuangyuan.ycj.videolibrary.video;

import android.app.Activity;

import chuangyuan.ycj.videolibrary.whole.WholeMediaSource;
import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

public class ManualPlayer extends ExoUserPlayer {

    public ManualPlayer(Activity activity, VideoPlayerView view) {
        super(activity, view);
    }

    public ManualPlayer(Activity activity, WholeMediaSource mediaSource, VideoPlayerView view) {
        super(activity, mediaSource, view);
    }
}
