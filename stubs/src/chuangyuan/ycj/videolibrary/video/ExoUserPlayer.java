// Stands in for the chuangyuan player's ExoUserPlayer (com.ycjiang:VideoPlayModule), the base of
// ManualPlayer: plays a Uri in a VideoPlayerView with the framework's MediaPlayer and reports to the
// listeners the app sets.
package chuangyuan.ycj.videolibrary.video;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;

import chuangyuan.ycj.videolibrary.listener.LoadModelType;
import chuangyuan.ycj.videolibrary.listener.OnGestureBrightnessListener;
import chuangyuan.ycj.videolibrary.listener.OnGestureProgressListener;
import chuangyuan.ycj.videolibrary.listener.OnGestureVolumeListener;
import chuangyuan.ycj.videolibrary.listener.VideoInfoListener;
import chuangyuan.ycj.videolibrary.whole.WholeMediaSource;
import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

import com.google.android.exoplayer2.ExoPlaybackException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays one URI, taken from the WholeMediaSource when there is one and otherwise from setPlayUri,
 * with the framework's MediaPlayer drawing on the view's surface, where the real library plays
 * through ExoPlayer. startPlayer reuses the MediaPlayer while the URI is unchanged and otherwise
 * releases it and prepares a new one asynchronously. Until that preparation finishes, seeks and
 * the wish to play are only recorded in startPosition and playWhenReady and are applied once the
 * player is ready. After that, a ticker refreshes the progress bar every 500 ms. Full-screen
 * swipes are classified on their first move as seek, brightness or volume, and that choice holds
 * until onGestureEnd resets it.
 */
public class ExoUserPlayer {

    private static final int GESTURE_NONE = 0;
    private static final int GESTURE_PROGRESS = 1;
    private static final int GESTURE_BRIGHTNESS = 2;
    private static final int GESTURE_VOLUME = 3;

    protected final Activity activity;
    private final VideoPlayerView videoPlayerView;
    private final WholeMediaSource mediaSource;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<VideoInfoListener> videoInfoListeners = new ArrayList<>();
    private final AudioManager audioManager;
    private MediaPlayer mediaPlayer;
    private Uri playUri;
    private Uri preparedUri;
    private boolean prepared;
    private boolean playWhenReady;
    private boolean resumeOnResume;
    private long startPosition;
    private float volume = 1f;
    private int bufferedPercent;
    private boolean surfaceReady;
    private LoadModelType loadModel = LoadModelType.SPEED;
    private View.OnClickListener onPlayClickListener;
    private OnGestureBrightnessListener brightnessListener;
    private OnGestureVolumeListener volumeListener;
    private OnGestureProgressListener progressListener;
    private int gesture = GESTURE_NONE;
    private long gesturePosition = -1;
    private float gestureStartBrightness;
    private int gestureStartVolume;

    private final Runnable progressTicker = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && prepared) {
                long duration = getDuration();
                videoPlayerView.showProgress(getCurrentPosition(), duration * bufferedPercent / 100, duration);
                handler.postDelayed(this, 500);
            }
        }
    };

    public ExoUserPlayer(Activity activity, VideoPlayerView view) {
        this(activity, null, view);
    }

    public ExoUserPlayer(Activity activity, WholeMediaSource mediaSource, VideoPlayerView view) {
        this.activity = activity;
        this.mediaSource = mediaSource;
        this.videoPlayerView = view;
        this.audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        view.attach(this);
        view.getSurfaceView().getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceReady = true;
                if (mediaPlayer != null) {
                    mediaPlayer.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surfaceReady = false;
                if (mediaPlayer != null) {
                    mediaPlayer.setDisplay(null);
                }
            }
        });
    }

    public VideoPlayerView getVideoPlayerView() {
        return videoPlayerView;
    }

    /** The player itself stands for the ExoPlayer the app reaches through getPlayer(). */
    public ExoUserPlayer getPlayer() {
        return this;
    }

    public void setPlayUri(String uri) {
        playUri = uri == null ? null : Uri.parse(uri);
    }

    public void setPosition(long position) {
        startPosition = position;
    }

    public void setLoadModel(LoadModelType loadModel) {
        this.loadModel = loadModel;
    }

    public void setOnPlayClickListener(View.OnClickListener listener) {
        onPlayClickListener = listener;
    }

    public void setOnGestureBrightnessListener(OnGestureBrightnessListener listener) {
        brightnessListener = listener;
    }

    public void setOnGestureVolumeListener(OnGestureVolumeListener listener) {
        volumeListener = listener;
    }

    public void setOnGestureProgressListener(OnGestureProgressListener listener) {
        progressListener = listener;
    }

    public void addVideoInfoListener(VideoInfoListener listener) {
        videoInfoListeners.add(listener);
    }

    /** Loads the current media when it changed, then plays it. */
    public void startPlayer() {
        VideoPlayerManager.getInstance().setCurrentVideoPlayer(this);
        Uri uri = mediaSource != null ? mediaSource.getMediaUri() : playUri;
        if (uri == null) {
            return;
        }
        if (mediaPlayer != null && !uri.equals(preparedUri)) {
            releasePlayer();
        }
        if (mediaPlayer == null) {
            prepare(uri);
        }
        setPlayWhenReady(true);
    }

    private void prepare(Uri uri) {
        mediaPlayer = new MediaPlayer();
        preparedUri = uri;
        prepared = false;
        bufferedPercent = 0;
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setVolume(volume, volume);
        if (surfaceReady) {
            mediaPlayer.setDisplay(videoPlayerView.getSurfaceView().getHolder());
        }
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            videoPlayerView.showLoading(false, -1);
            if (startPosition > 0) {
                mp.seekTo((int) startPosition);
                startPosition = 0;
            }
            handler.post(progressTicker);
            if (playWhenReady) {
                play();
            }
        });
        mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> {
            bufferedPercent = percent;
            if (loadModel == LoadModelType.PERCENR && !prepared) {
                videoPlayerView.showLoading(true, percent);
            }
        });
        mediaPlayer.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START || what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                boolean buffering = what == MediaPlayer.MEDIA_INFO_BUFFERING_START;
                videoPlayerView.showLoading(buffering, loadModel == LoadModelType.PERCENR ? bufferedPercent : -1);
                for (VideoInfoListener listener : new ArrayList<>(videoInfoListeners)) {
                    listener.onLoadingChanged();
                }
            }
            return false;
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            playWhenReady = false;
            videoPlayerView.showPlaying(false);
            for (VideoInfoListener listener : new ArrayList<>(videoInfoListeners)) {
                listener.onPlayEnd();
                listener.isPlaying(false);
            }
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            ExoPlaybackException error = new ExoPlaybackException("MediaPlayer error " + what + ", " + extra);
            releasePlayer();
            videoPlayerView.showLoading(false, -1);
            videoPlayerView.showPreview();
            for (VideoInfoListener listener : new ArrayList<>(videoInfoListeners)) {
                listener.onPlayerError(error);
            }
            return true;
        });
        try {
            mediaPlayer.setDataSource(activity, uri, mediaSource != null ? mediaSource.getHeaders() : null);
            videoPlayerView.showLoading(true, loadModel == LoadModelType.PERCENR ? 0 : -1);
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            ExoPlaybackException error = new ExoPlaybackException(e.toString());
            releasePlayer();
            for (VideoInfoListener listener : new ArrayList<>(videoInfoListeners)) {
                listener.onPlayerError(error);
            }
        }
    }

    private void play() {
        mediaPlayer.start();
        videoPlayerView.showPlaying(true);
        long position = getCurrentPosition();
        for (VideoInfoListener listener : new ArrayList<>(videoInfoListeners)) {
            listener.onPlayStart(position);
        }
    }

    public void setPlayWhenReady(boolean play) {
        boolean changed = play != playWhenReady;
        playWhenReady = play;
        if (mediaPlayer != null && prepared) {
            if (play && !mediaPlayer.isPlaying()) {
                play();
            } else if (!play && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
        videoPlayerView.showPlaying(play);
        if (changed) {
            for (VideoInfoListener listener : new ArrayList<>(videoInfoListeners)) {
                listener.isPlaying(play);
            }
        }
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void seekTo(long position) {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.seekTo((int) position);
        } else {
            startPosition = position;
        }
    }

    /** The volume from 0 (silent) to 1 (full). */
    public void setVolume(float volume) {
        this.volume = Math.max(0f, Math.min(1f, volume));
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(this.volume, this.volume);
        }
    }

    public long getCurrentPosition() {
        return mediaPlayer != null && prepared ? mediaPlayer.getCurrentPosition() : startPosition;
    }

    public long getDuration() {
        return mediaPlayer != null && prepared ? Math.max(0, mediaPlayer.getDuration()) : 0;
    }

    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    /** The control bar's play button: pauses while playing, else does what the app set (or plays). */
    public void onPlayButton(View view) {
        if (isPlaying()) {
            setPlayWhenReady(false);
        } else if (onPlayClickListener != null) {
            onPlayClickListener.onClick(view);
        } else {
            startPlayer();
        }
    }

    public void onResume() {
        if (resumeOnResume) {
            resumeOnResume = false;
            setPlayWhenReady(true);
        }
    }

    public void onPause() {
        resumeOnResume = playWhenReady && mediaPlayer != null;
        if (mediaPlayer != null) {
            setPlayWhenReady(false);
        }
    }

    public void onDestroy() {
        releasePlayer();
        videoInfoListeners.clear();
        if (VideoPlayerManager.getInstance().getVideoPlayer() == this) {
            VideoPlayerManager.getInstance().setCurrentVideoPlayer(null);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        videoPlayerView.setFullScreen(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    /** Leaves full screen first; true when the page may close. */
    public boolean onBackPressed() {
        if (videoPlayerView.isFullScreen()) {
            videoPlayerView.getComponentListener().exitFull();
            return false;
        }
        releasePlayer();
        return true;
    }

    /** Stops and frees the MediaPlayer and shows the preview again; startPlayer loads anew. */
    public void releasePlayer() {
        handler.removeCallbacks(progressTicker);
        if (mediaPlayer != null) {
            startPosition = prepared ? mediaPlayer.getCurrentPosition() : startPosition;
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (!preparedUriStillCurrent()) {
            startPosition = 0;
        }
        prepared = false;
        if (playWhenReady) {
            setPlayWhenReady(false);
        }
        videoPlayerView.showLoading(false, -1);
        videoPlayerView.showPreview();
    }

    private boolean preparedUriStillCurrent() {
        Uri uri = mediaSource != null ? mediaSource.getMediaUri() : playUri;
        return uri != null && uri.equals(preparedUri);
    }

    /** A full-screen swipe: sideways seeks, up/down on the left sets brightness, on the right volume. */
    public void onGesture(MotionEvent start, MotionEvent now, int width, int height) {
        float dx = now.getX() - start.getX();
        float dy = start.getY() - now.getY();
        if (gesture == GESTURE_NONE) {
            if (Math.abs(dx) > Math.abs(dy)) {
                gesture = GESTURE_PROGRESS;
            } else {
                gesture = start.getX() < width / 2f ? GESTURE_BRIGHTNESS : GESTURE_VOLUME;
                WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
                gestureStartBrightness = attrs.screenBrightness < 0 ? 0.5f : attrs.screenBrightness;
                gestureStartVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            }
        }
        if (gesture == GESTURE_PROGRESS && prepared) {
            long duration = getDuration();
            gesturePosition = Math.max(0, Math.min(duration, getCurrentPosition() + (long) (dx / width * duration / 3)));
            if (progressListener != null) {
                progressListener.showProgressDialog(gesturePosition, duration,
                        VideoPlayerView.formatTime(gesturePosition), VideoPlayerView.formatTime(duration));
            }
        } else if (gesture == GESTURE_BRIGHTNESS) {
            float brightness = Math.max(0.01f, Math.min(1f, gestureStartBrightness + dy / height));
            WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            attrs.screenBrightness = brightness;
            activity.getWindow().setAttributes(attrs);
            if (brightnessListener != null) {
                brightnessListener.setBrightnessPosition(100, (int) (brightness * 100));
            }
        } else if (gesture == GESTURE_VOLUME) {
            int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int level = Math.max(0, Math.min(max, gestureStartVolume + (int) (dy / height * max)));
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, level, 0);
            if (volumeListener != null) {
                volumeListener.setVolumePosition(max, level);
            }
        }
    }

    public void onGestureEnd() {
        if (gesture == GESTURE_PROGRESS && gesturePosition >= 0) {
            if (progressListener != null) {
                progressListener.endGestureProgress(gesturePosition);
            } else {
                seekTo(gesturePosition);
            }
        }
        gesture = GESTURE_NONE;
        gesturePosition = -1;
        videoPlayerView.hideGesturePanels();
    }
}
