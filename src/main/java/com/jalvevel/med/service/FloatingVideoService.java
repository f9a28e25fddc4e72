/*
 * Shows a network video in a small overlay window above other apps that the user can drag around.
 * Each start command either closes the overlay or rebuilds it: showVideo removes any earlier
 * window, resets the shared static player, inflates the layout, sizes the surface, prepares the
 * source in the background and adds the window near the lower right. DragTouchListener moves the
 * window with the finger and turns a tap into a click, which opens the full-screen activity with
 * the live and user IDs. On release it animates the window back inside the screen. closeVideo
 * releases the player, stops the service and removes the window, and it also runs when playback
 * completes.
 */
package com.jalvevel.med.service;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.jalvevel.med.R;
import com.jalvevel.med.mainmenu.live.AnchorPerspectiveVideoActivity;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.PermissionUtils;
import com.jalvevel.med.utils.ScreenUtils;

import java.io.IOException;

public class FloatingVideoService extends Service {

    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private View floatView;
    /**
     * Public and static, so any class can read it; onCreate sets it and closeVideo clears it.
     */
    public static boolean running = false;
    /**
     * One player shared by the service and its listeners; closeVideo releases it and sets it to
     * null, and onCreate creates a new one.
     */
    public static MediaPlayer mediaPlayer;
    private ImageView closeView;
    /**
     * Width and height from these metrics set the window size, its first position and the bounds
     * it snaps back into.
     */
    private DisplayMetrics displayMetrics;
    /**
     * Pixel size of the surface, computed in showVideo and reused by the drag listener to keep the
     * window on screen.
     */
    private int videoWidth;
    private int videoHeight;
    private int margin;
    private int statusBarHeight;
    private int navBarHeight;
    /**
     * Set once a touch sequence moves; ACTION_UP turns the touch into a click only while it is
     * still false.
     */
    private boolean dragged = false;
    /**
     * Read from the start intent with 0 as the default, and passed on to the full-screen activity
     * when the overlay is tapped.
     */
    public static Long liveId;
    public Long userId;

    @Override
    public void onCreate() {
        super.onCreate();
        running = true;
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        mediaPlayer = new MediaPlayer();
        // System resources give the default display's metrics rather than those of this service's
        // own configuration.
        displayMetrics = Resources.getSystem().getDisplayMetrics();
        statusBarHeight = ScreenUtils.getStatusBarHeight(this);
        navBarHeight = ScreenUtils.getNavigationBarHeight(this);
        LogUtils.d("tag", "mDisplayMetrics = " + displayMetrics.toString());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // An intent carrying EXIT_FLOATING_VIEW, or a null intent on a restart, closes the window.
        // Any other intent starts a video, but only when it carries a non-empty FLOAT_VIDEO_URL.
        if (intent == null || intent.getBooleanExtra("EXIT_FLOATING_VIEW", false)) {
            //终止
            closeVideo();
        } else {
            String videoUrl = intent.getStringExtra("FLOAT_VIDEO_URL");
            // A playback offset in milliseconds, applied with seekTo once the player is prepared;
            // a missing extra gives 0, so playback starts at the beginning.
            Long position = intent.getLongExtra("FLOAT_VIDEO_POS", 0);
            liveId = intent.getLongExtra("LIVE_ID", 0L);
            userId = intent.getLongExtra("USER_ID", 0L);
            if (!TextUtils.isEmpty(videoUrl)) {
                showVideo(videoUrl, position);
            }
        }
        // Service's default result asks the system to recreate the service after it is killed,
        // with no intent redelivered, which is how the null-intent branch above is reached.
        return super.onStartCommand(intent, flags, startId);
    }

    private void showVideo(String videoUrl, final Long position) {
        // Without overlay permission nothing happens: no window, no playback and no message.
        if (PermissionUtils.canDrawOverlays()) {
            // Removing the earlier window keeps a single overlay on screen when a new video starts
            // while one is still showing.
            if (floatView != null) {
                windowManager.removeView(floatView);
            }
            // reset puts the shared player back in its idle state, which setDataSource below needs
            // after an earlier source.
            mediaPlayer.reset();
            floatView = LayoutInflater.from(this).inflate(R.layout.video_display, null);
            // Attached to the root of the overlay layout, so a drag anywhere outside the close
            // button moves the window.
            floatView.setOnTouchListener(new DragTouchListener());
            floatView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(FloatingVideoService.this, AnchorPerspectiveVideoActivity.class);
                    intent.putExtra("LIVE_ID", liveId);
                    intent.putExtra("USER_ID",userId);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        // The position is added only while the video is playing; during
                        // preparation or after a pause the activity gets no position extra.
                        intent.putExtra("FLOAT_VIDEO_POS", mediaPlayer.getCurrentPosition());
                    }
                    startActivity(intent);
                }
            });
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            SurfaceView mSurfaceView = (SurfaceView) floatView.findViewById(R.id.video_display_surfaceview);
            closeView = (ImageView) floatView.findViewById(R.id.close_view);
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The close button acts in every state, including preparation, a pause or a
                    // failed source.
                    closeVideo();
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // The end of playback closes the overlay and stops the service, so a video is
                    // never replayed here.
                    closeVideo();
                }
            });
            final SurfaceHolder surfaceHolder = mSurfaceView.getHolder();
            surfaceHolder.addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder surfaceHolder) {
                    // Attaches the player's output to the surface once it exists; the surface is
                    // created only after the window is added below.
                    mediaPlayer.setDisplay(surfaceHolder);
                }

                @Override
                public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                }
            });
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    mediaPlayer.start();
                    // Playback starts first and then jumps to the requested offset; the Long is
                    // cut to an int because seekTo takes int milliseconds.
                    mediaPlayer.seekTo(position.intValue());
                }
            });
            try {
                mediaPlayer.setDataSource(FloatingVideoService.this, Uri.parse(videoUrl));
                // Preparation runs in the background and onPrepared starts playback; if
                // setDataSource throws an IOException, a toast appears but the window is still
                // added below without video.
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                Toast.makeText(FloatingVideoService.this, "无法打开视频源", Toast.LENGTH_LONG).show();
            }
            //按屏幕宽度的 65% 及 16:9 比例设置 SurfaceView 的宽高
            ViewGroup.LayoutParams surfaceViewParams = mSurfaceView.getLayoutParams();
            // Example: a 1080-pixel-wide screen gives videoWidth 702, and videoHeight is 702 / 16
            // * 9 + 1 = 395.875, cut to 395. The added 1 makes the height round up instead of
            // down.
            videoWidth = (int) (displayMetrics.widthPixels * 0.65);
            videoHeight = (int) ((videoWidth / 16.0 * 9.0) + 1.0);
            surfaceViewParams.width = videoWidth;
            surfaceViewParams.height = videoHeight;
            mSurfaceView.setLayoutParams(surfaceViewParams);
            // 12 dp in pixels, for example 36 px at density 3.0, used as the gap to the right and
            // bottom edges.
            margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, displayMetrics);
            layoutParams = new WindowManager.LayoutParams();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //8.0以上
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                // API 19 to 22 use a toast-type window; API 23 to 25 and versions below 19 fall
                // through to the system alert type.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
                } else {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                }
            }
            layoutParams.format = PixelFormat.RGBA_8888;
            // With top-left gravity, x and y give the window's top-left corner measured from the
            // screen's top-left, which the placement and snap arithmetic assume.
            layoutParams.gravity = Gravity.START | Gravity.TOP;
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE //此窗口不获取焦点
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL  //不自动成为模态窗口，不触发其他窗口的 onTouch 事件，将触摸事件发送到其他窗口处理
                    | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS  //允许窗口超出屏幕范围
                    | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;  //启用硬件加速
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT; //宽度
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;  //高度
            layoutParams.windowAnimations = android.R.style.Animation_Translucent; //此窗口的默认动画
            // Example with a 1080 x 1920 screen, a 702 x 395 video, a 36 px margin, a 72 px status
            // bar and no navigation bar: x = 1080 - 702 - 36 = 342 and y = 1920 - 395 - 36 - 72 =
            // 1417.
            layoutParams.x = displayMetrics.widthPixels - videoWidth - margin; //右侧留出margin
            layoutParams.y = displayMetrics.heightPixels - videoHeight - margin - statusBarHeight - navBarHeight; //底部留出margin
            // The window stays on screen until closeVideo removes it or showVideo replaces it.
            windowManager.addView(floatView, layoutParams);
        }
    }

    /**
     * 关闭悬浮视频
     */
    public void closeVideo() {
        running = false;
        if (mediaPlayer != null) {
            // stop is called only during playback; release alone handles the other states such as
            // preparing or paused.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            // After this, readers of the static field see null, and the click handler's null check
            // leaves out the position extra.
            mediaPlayer = null;
        }
        // stopSelf only asks the system to stop the service; the window removal below still runs
        // in this call.
        stopSelf();
        if (floatView != null) {
            windowManager.removeView(floatView);
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Moves the overlay with the finger using raw screen coordinates and tells taps from drags. On
     * release it slides the window back inside the screen over 300 ms.
     */
    private class DragTouchListener implements View.OnTouchListener {

        private int lastX;
        private int lastY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Raw coordinates are relative to the screen, so they stay steady while the
                    // window moves under the finger.
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    dragged = false;
                    break;

                case MotionEvent.ACTION_MOVE:
                    int x = (int) event.getRawX();
                    int y = (int) event.getRawY();
                    // Deltas are measured from the previous move event, not from the down event,
                    // because lastX and lastY are updated on each move.
                    int dx = x - lastX;
                    int dy = y - lastY;
                    lastX = x;
                    lastY = y;
                    //使用上一次的坐标值+偏移量
                    layoutParams.x = layoutParams.x + dx;
                    layoutParams.y = layoutParams.y + dy;
                    windowManager.updateViewLayout(v, layoutParams);
                    // Movement of even one pixel counts as a drag and blocks the click on release.
                    if (Math.abs(dx) > 0 || Math.abs(dy) > 0) {
                        dragged = true;
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    if (!dragged) {
                        dragged = false;
                        v.performClick();
                    }
                    final int startX = layoutParams.x;
                    final int startY = layoutParams.y;
                    int endX = 0;
                    int endY = 0;
                    // Right bound is widthPixels - videoWidth. Example: width 1080, videoWidth 702
                    // and x = 500 give endX = 378 - 500 = -122, so the window slides 122 px left.
                    // A negative x gives endX = -x, which brings it to 0.
                    if (layoutParams.x > displayMetrics.widthPixels - videoWidth) {
                        endX = displayMetrics.widthPixels - videoWidth - layoutParams.x;
                    } else if (layoutParams.x < 0) {
                        endX = -layoutParams.x;
                    }

                    // The bottom bound subtracts the status bar but not the margin or navigation
                    // bar, so a snapped window can sit lower than the starting position.
                    if (layoutParams.y > displayMetrics.heightPixels - videoHeight - statusBarHeight) {
                        endY = displayMetrics.heightPixels - videoHeight - statusBarHeight - layoutParams.y;
                    } else if (layoutParams.y < 0) {
                        endY = -layoutParams.y;
                    }

                    // A window already inside both bounds needs no animation.
                    if (endX == 0 && endY == 0) {
                        break;
                    }

                    // Each animator runs from 0 to its offset, which is added to the start
                    // position captured on release.
                    ValueAnimator valueAnimatorX = ValueAnimator.ofInt(0, endX).setDuration(300);
                    valueAnimatorX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            // Only x is set here; the y listener below runs in the same set with
                            // the same 300 ms duration, and its updateViewLayout applies both
                            // values.
                            layoutParams.x = startX + ((int) animation.getAnimatedValue());
                        }
                    });
                    ValueAnimator valueAnimatorY = ValueAnimator.ofInt(0, endY).setDuration(300);
                    valueAnimatorY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            layoutParams.y = startY + ((int) animation.getAnimatedValue());
                            if (floatView != null) {
                                windowManager.updateViewLayout(floatView, layoutParams);
                            }
                        }
                    });
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.play(valueAnimatorX).with(valueAnimatorY);
                    animatorSet.start();
                    break;
            }

            // Returning true consumes every touch event, so the view's own click handling never
            // fires and clicks come only from the performClick above.
            return true;
        }
    }
}
