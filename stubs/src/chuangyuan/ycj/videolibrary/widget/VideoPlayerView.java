// Stands in for the chuangyuan player's VideoPlayerView (com.ycjiang:VideoPlayModule): the player
// screen made in code (video surface, preview image, title, loading text, control bar with play and
// full-screen buttons, and the brightness/volume/progress gesture panels), shown full screen on demand.
package chuangyuan.ycj.videolibrary.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import chuangyuan.ycj.videolibrary.video.ExoUserPlayer;

import com.google.android.exoplayer2.ui.AnimUtils;

import java.util.Locale;

public class VideoPlayerView extends FrameLayout {

    private final PlayerView playerView;
    private final ImageView previewImage;
    private final TextView titleView;
    private final TextView loadingView;
    private final LinearLayout gestureAudioLayout;
    private final LinearLayout gestureBrightnessLayout;
    private final LinearLayout gestureProgressLayout;
    private final ComponentListener componentListener = new ComponentListener();
    private ExoUserPlayer player;
    private boolean fullScreen;
    private ViewGroup normalParent;
    private int normalIndex;
    private ViewGroup.LayoutParams normalParams;

    public VideoPlayerView(Context context) {
        this(context, null);
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        // Custom XML attributes are not read in this stub, which builds fixed views in code; the
        // library view takes its layout and options from them.
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        playerView = new PlayerView(context);
        addView(playerView, new LayoutParams(-1, -1));
        previewImage = new ImageView(context);
        previewImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(previewImage, new LayoutParams(-1, -1));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setPadding(dp(12), dp(8), dp(12), dp(8));
        addView(titleView, new LayoutParams(-1, -2, Gravity.TOP));
        loadingView = new TextView(context);
        loadingView.setTextColor(Color.WHITE);
        loadingView.setVisibility(GONE);
        addView(loadingView, new LayoutParams(-2, -2, Gravity.CENTER));
        gestureAudioLayout = gesturePanel(context, "exo_video_audio_img", "exo_video_audio_pro");
        gestureBrightnessLayout = gesturePanel(context, "exo_video_brightness_img", "exo_video_brightness_pro");
        gestureProgressLayout = gesturePanel(context, null, null);
        TextView progressText = new TextView(context);
        progressText.setTextColor(Color.WHITE);
        setIdByName(progressText, "exo_video_dialog_pro_text");
        gestureProgressLayout.addView(progressText);
        addView(playerView.controlView, new LayoutParams(-1, -2, Gravity.BOTTOM));
    }

    private LinearLayout gesturePanel(Context context, String imageId, String progressId) {
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        panel.setBackgroundColor(0x99000000);
        panel.setPadding(dp(16), dp(16), dp(16), dp(16));
        panel.setVisibility(GONE);
        if (imageId != null) {
            ImageView image = new ImageView(context);
            setIdByName(image, imageId);
            panel.addView(image, new LinearLayout.LayoutParams(dp(48), dp(48)));
            ProgressBar bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            setIdByName(bar, progressId);
            panel.addView(bar, new LinearLayout.LayoutParams(dp(120), -2));
        }
        addView(panel, new LayoutParams(-2, -2, Gravity.CENTER));
        return panel;
    }

    /** The panels' views carry the app's ids of these names, so the app can look them up. */
    private void setIdByName(View view, String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        if (id != 0) {
            view.setId(id);
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /** Called by the player that plays in this view. */
    public void attach(ExoUserPlayer player) {
        this.player = player;
        playerView.player = player;
    }

    public PlayerView getPlayerView() {
        return playerView;
    }

    public ImageView getPreviewImage() {
        return previewImage;
    }

    public View getExoFullscreen() {
        return playerView.controlView.fullscreenButton;
    }

    public View getGestureAudioLayout() {
        return gestureAudioLayout;
    }

    public View getGestureBrightnessLayout() {
        return gestureBrightnessLayout;
    }

    public View getGestureProgressLayout() {
        return gestureProgressLayout;
    }

    public ComponentListener getComponentListener() {
        return componentListener;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public SurfaceView getSurfaceView() {
        return playerView.surfaceView;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    /** Shows the loading text, with the buffered percentage when percent is not negative. */
    public void showLoading(boolean show, int percent) {
        loadingView.setVisibility(show ? VISIBLE : GONE);
        loadingView.setText(percent >= 0 ? percent + "%" : "加载中...");
    }

    /** Shows the preview image and play button while stopped, hides them while playing. */
    public void showPlaying(boolean playing) {
        if (playing) {
            previewImage.setVisibility(GONE);
        }
        playerView.controlView.playButton.setImageResource(playing ? android.R.drawable.ic_media_pause
                : android.R.drawable.ic_media_play);
    }

    public void showPreview() {
        previewImage.setVisibility(VISIBLE);
        showPlaying(false);
    }

    public void showProgress(long position, long buffered, long duration) {
        playerView.controlView.show(position, buffered, duration);
    }

    public void hideGesturePanels() {
        gestureAudioLayout.setVisibility(GONE);
        gestureBrightnessLayout.setVisibility(GONE);
        gestureProgressLayout.setVisibility(GONE);
    }

    /** Moves the view over the whole window (landscape) or back into its place. */
    public void setFullScreen(boolean full) {
        Activity activity = activity();
        if (full == fullScreen || activity == null) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (full) {
            normalParent = (ViewGroup) getParent();
            normalIndex = normalParent.indexOfChild(this);
            normalParams = getLayoutParams();
            normalParent.removeView(this);
            content.addView(this, new LayoutParams(-1, -1));
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            content.removeView(this);
            normalParent.addView(this, normalIndex, normalParams);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        fullScreen = full;
        playerView.controlView.fullscreenButton.setText(full ? "退出全屏" : "全屏");
    }

    private Activity activity() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    private void toggleFullScreen() {
        if (activity() == null) {
            return;
        }
        activity().setRequestedOrientation(fullScreen ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        setFullScreen(!fullScreen);
    }

    public static String formatTime(long millis) {
        long seconds = Math.max(0, millis) / 1000;
        return seconds >= 3600
                ? String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
                : String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Leaves full screen. */
    public class ComponentListener {
        public void exitFull() {
            if (fullScreen) {
                toggleFullScreen();
            }
        }
    }

    /** The video surface, with the control bar; in full screen it turns swipes into gestures. */
    public class PlayerView extends FrameLayout {
        private final SurfaceView surfaceView;
        private final ControlView controlView;
        private ExoUserPlayer player;
        private final android.view.GestureDetector gestures;

        PlayerView(Context context) {
            super(context);
            surfaceView = new SurfaceView(context);
            addView(surfaceView, new LayoutParams(-1, -1, Gravity.CENTER));
            controlView = new ControlView(context);
            gestures = new android.view.GestureDetector(context, new android.view.GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(android.view.MotionEvent e) {
                    return true;
                }

                @Override
                public boolean onSingleTapUp(android.view.MotionEvent e) {
                    controlView.setVisibility(controlView.getVisibility() == VISIBLE ? GONE : VISIBLE);
                    return true;
                }

                @Override
                public boolean onScroll(android.view.MotionEvent e1, android.view.MotionEvent e2, float dx, float dy) {
                    if (player != null && fullScreen && e1 != null) {
                        player.onGesture(e1, e2, getWidth(), getHeight());
                    }
                    return true;
                }
            });
        }

        public ExoUserPlayer getPlayer() {
            return player;
        }

        public ControlView getControllerView() {
            return controlView;
        }

        @Override
        public boolean onTouchEvent(android.view.MotionEvent event) {
            boolean handled = gestures.onTouchEvent(event);
            int action = event.getActionMasked();
            if ((action == android.view.MotionEvent.ACTION_UP || action == android.view.MotionEvent.ACTION_CANCEL)
                    && player != null) {
                player.onGestureEnd();
            }
            return handled;
        }
    }

    /** The control bar: play/pause, position, seek bar, duration and full-screen button. */
    public class ControlView extends LinearLayout {
        private final ImageView playButton;
        private final TextView positionText;
        private final SeekBar seekBar;
        private final TextView durationText;
        private final TextView fullscreenButton;
        private AnimUtils.UpdateProgressListener updateProgressListener;

        ControlView(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER_VERTICAL);
            setBackgroundColor(0x66000000);
            playButton = new ImageView(context);
            playButton.setImageResource(android.R.drawable.ic_media_play);
            playButton.setOnClickListener(v -> {
                if (player != null) {
                    player.onPlayButton(v);
                }
            });
            addView(playButton, new LayoutParams(dp(40), dp(40)));
            positionText = new TextView(context);
            positionText.setTextColor(Color.WHITE);
            addView(positionText);
            seekBar = new SeekBar(context);
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar bar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar bar) {
                    if (player != null) {
                        player.seekTo(bar.getProgress());
                    }
                }
            });
            addView(seekBar, new LayoutParams(0, -2, 1));
            durationText = new TextView(context);
            durationText.setTextColor(Color.WHITE);
            addView(durationText);
            fullscreenButton = new TextView(context);
            fullscreenButton.setTextColor(Color.WHITE);
            fullscreenButton.setText("全屏");
            fullscreenButton.setPadding(dp(8), dp(8), dp(8), dp(8));
            fullscreenButton.setOnClickListener(v -> toggleFullScreen());
            addView(fullscreenButton);
        }

        public void setUpdateProgressListener(AnimUtils.UpdateProgressListener listener) {
            updateProgressListener = listener;
        }

        void show(long position, long buffered, long duration) {
            seekBar.setMax((int) Math.max(0, duration));
            seekBar.setProgress((int) position);
            seekBar.setSecondaryProgress((int) buffered);
            positionText.setText(formatTime(position));
            durationText.setText(formatTime(duration));
            if (updateProgressListener != null) {
                updateProgressListener.updateProgress(position, buffered, duration);
            }
        }
    }
}
