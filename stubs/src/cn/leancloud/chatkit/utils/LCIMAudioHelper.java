// Stands in for LeanCloud ChatKit's LCIMAudioHelper (not published): one shared
// android.media.MediaPlayer for chat audio. While it plays it posts the project's YZQAndAMusicEvent
// (path, position in ms) every 200 ms on EventBus, and YZQAndAMusicStopEvent (path) when the audio
// ends or is stopped or replaced.
package cn.leancloud.chatkit.utils;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;

import cn.leancloud.chatkit.event.YZQAndAMusicEvent;
import cn.leancloud.chatkit.event.YZQAndAMusicStopEvent;

public class LCIMAudioHelper {

    private static final int PROGRESS_INTERVAL = 200;
    private static LCIMAudioHelper instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    private String audioPath;
    private boolean paused;

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                EventBus.getDefault().post(new YZQAndAMusicEvent(audioPath, mediaPlayer.getCurrentPosition()));
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public static synchronized LCIMAudioHelper getInstance() {
        if (instance == null) {
            instance = new LCIMAudioHelper();
        }
        return instance;
    }

    /**
     * The path being played or paused; null when nothing is loaded.
     */
    public String getAudioPath() {
        return audioPath;
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /**
     * Resumes the paused audio when it is the same path; otherwise stops what is loaded and plays
     * this path (a file path or a url) from the start.
     */
    public void playAudio(String path) {
        if (paused && mediaPlayer != null && path != null && path.equals(audioPath)) {
            paused = false;
            mediaPlayer.start();
            handler.post(progress);
            return;
        }
        stopPlayer();
        audioPath = path;
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (mp == mediaPlayer) {
                        mp.start();
                        handler.post(progress);
                    }
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (mp == mediaPlayer) {
                        stopPlayer();
                    }
                }
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            LCIMLogUtils.logException(e);
            stopPlayer();
        }
    }

    public void pausePlayer() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            paused = true;
            handler.removeCallbacks(progress);
        }
    }

    /**
     * Moves the playing audio to this position in ms.
     */
    public void onSeekPlay(int position) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(position);
        }
    }

    public void stopPlayer() {
        handler.removeCallbacks(progress);
        if (mediaPlayer != null) {
            MediaPlayer player = mediaPlayer;
            String path = audioPath;
            mediaPlayer = null;
            audioPath = null;
            paused = false;
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
                // never prepared
            }
            player.release();
            EventBus.getDefault().post(new YZQAndAMusicStopEvent(path));
        }
    }
}
