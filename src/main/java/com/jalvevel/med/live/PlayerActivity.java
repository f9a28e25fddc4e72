/*
 * Plays one video full screen through a ManualPlayer fed by a WholeMediaSource, with on-screen
 * panels for brightness, volume and seek gestures. onCreate runs its steps in a fixed order:
 * initView builds the source and player, initMediaSource loads the URI from the launching intent,
 * and initListener wires the gesture panels and starts playback. When playback starts while
 * MusicService.playStatus is 255, the activity posts an EventBus event and sends a command to the
 * application's MusicPlayerService. The activity's lifecycle and configuration callbacks are
 * forwarded to the player.
 */
package com.jalvevel.med.live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import chuangyuan.ycj.videolibrary.listener.DataSourceListener;
import chuangyuan.ycj.videolibrary.listener.LoadModelType;
import chuangyuan.ycj.videolibrary.listener.OnGestureProgressListener;
import chuangyuan.ycj.videolibrary.listener.VideoInfoListener;
import chuangyuan.ycj.videolibrary.video.ManualPlayer;
import chuangyuan.ycj.videolibrary.whole.WholeMediaSource;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.jalvevel.med.MusicPlayerService;
import com.jalvevel.med.R;
import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.binding.PlayerActivityBinding;
import com.jalvevel.med.service.MusicService;
import com.jalvevel.med.service.MusicServiceEvent;
import com.jalvevel.med.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

public class PlayerActivity extends Activity {
    private ManualPlayer player;

    private Uri uri;

    private MediaSource mediaSource;

    private PlayerActivityBinding binding;

    private WholeMediaSource wholeMediaSource;

    private ProgressBar audioProgress;
    private ImageView audioImage;
    TextView progressText;

    private ProgressBar brightnessProgress;
    private ImageView brightnessImage;
    private MusicPlayerService liveService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initView, which reads binding.videoPlayer.
        binding = DataBindingUtil.setContentView(this, R.layout.player_activity);
        initView();
        initMediaSource();
        // liveService is read after playback is started; onPlayStart checks it for null.
        initListener();
        liveService = JalvevelApplication.getInstance().getMusicPlayerService();
    }

    private void initMediaSource() {
        Intent intent = getIntent();
        // A URI is taken only when the action equals this exact string; any other intent leaves
        // uri null, and no media is set.
        if (intent != null && !TextUtils.isEmpty(intent.getAction()) && intent.getAction().equals("com.google.android.exoplayer.demo.action.VIEW")) {
            uri = intent.getData();
        }
        if (uri != null) {
            // On the first load, a new MediaSource is built from the URI and handed to
            // wholeMediaSource; otherwise the existing source is released and only the URI is
            // swapped.
            if (mediaSource == null) {
                mediaSource = wholeMediaSource.initMediaSource(uri);
                wholeMediaSource.setMediaSource(mediaSource);
            } else {
                wholeMediaSource.release();
                wholeMediaSource.setMediaUri(uri);
            }
        }

    }

    private void initView() {
        progressText = (TextView) findViewById(R.id.exo_video_dialog_pro_text);
        audioImage = (ImageView) findViewById(R.id.exo_video_audio_img);
        audioProgress = (ProgressBar) findViewById(R.id.exo_video_audio_pro);
        brightnessImage = (ImageView) findViewById(R.id.exo_video_brightness_img);
        brightnessProgress = (ProgressBar) findViewById(R.id.exo_video_brightness_pro);
        // wholeMediaSource is created here, so initView must run before initMediaSource, which
        // dereferences it.
        wholeMediaSource = new WholeMediaSource(this, new HttpDataSourceListener(JalvevelApplication.getInstance()));
        player = new ManualPlayer(this, wholeMediaSource, binding.videoPlayer);
        player.setLoadModel(LoadModelType.PERCENR);
        // The fullscreen button is hidden, but performClick still fires its click handler, so the
        // player switches to fullscreen without the user ever seeing the button.
        binding.videoPlayer.getExoFullscreen().setVisibility(View.GONE);
        binding.videoPlayer.getExoFullscreen().performClick();
    }

    private void initListener() {
        // The controller's progress callback only logs the current position.
        binding.videoPlayer.getPlayerView().getControllerView().setUpdateProgressListener((currentPosition, duration, bufferedPosition) -> {
            LogUtils.d("tag", " position = " + currentPosition);
        });
        player.startPlayer();
        // Tapping play calls startPlayer again on the same player.
        player.setOnPlayClickListener(view -> {
            player.startPlayer();
        });

        // The player supplies both the maximum and the current brightness; the panel is made
        // visible on every callback.
        player.setOnGestureBrightnessListener((max, progress) -> {
            binding.videoPlayer.getGestureBrightnessLayout().setVisibility(View.VISIBLE);
            brightnessProgress.setMax(max); //设置最大亮度
            brightnessImage.setImageResource(R.drawable.ic_brightness_6_white_48px);
            brightnessProgress.setProgress(progress); //设置当前亮度
        });

        player.setOnGestureProgressListener(new OnGestureProgressListener() {
            @Override
            public void showProgressDialog(long newPosition, long duration, String newPositionString, String duractionString) {
                binding.videoPlayer.getGestureProgressLayout().setVisibility(View.VISIBLE);
                progressText.setTextColor(Color.RED);
                progressText.setText(newPositionString + "/" + duractionString);
            }

            @Override
            public void endGestureProgress(long position) {
                // The seek happens once, at the position where the gesture ended.
                player.seekTo(position);
            }
        });

        player.setOnGestureVolumeListener((max, progress) -> {
            binding.videoPlayer.getGestureAudioLayout().setVisibility(View.VISIBLE);
            audioProgress.setMax(max);
            audioProgress.setProgress(progress);
            // A progress of 0 shows the muted icon; any other level shows the volume-up icon.
            audioImage.setImageResource(progress == 0 ? R.drawable.ic_volume_off_white_48px : R.drawable.ic_volume_up_white_48px);

        });

        player.addVideoInfoListener(new VideoInfoListener() {
            @Override
            public void onLoadingChanged() {
            }

            @Override
            public void onPlayerError(@Nullable ExoPlaybackException error) {
            }

            @Override
            public void onPlayEnd() {
            }

            @Override
            public void isPlaying(boolean playWhenReady) {
            }

            @Override
            public void onPlayStart(long window) {
                // Only when the static playStatus equals 255 are the event (code 2, source
                // "AUDIO_SOURCE_LIVE_ROOM") and command 260 sent; for any other status, playback
                // start does nothing here.
                if (MusicService.playStatus == 255) {
                    EventBus.getDefault().post(new MusicServiceEvent(2, "AUDIO_SOURCE_LIVE_ROOM"));
                    try {
                        if (liveService != null) {
                            liveService.sendCommand(260, "");
                        }
                    } catch (RemoteException e) {
                        // A failed remote call is only printed, and playback continues.
                        e.printStackTrace();
                    }

                }
            }

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        player.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        player.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Finishes immediately instead of using the default back handling.
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The player receives the new configuration before the framework's handling runs.
        player.onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }


    /**
     * Supplies the HTTP data source factory used by WholeMediaSource.
     */
    class HttpDataSourceListener implements DataSourceListener {

        private Context context;

        public HttpDataSourceListener(Context context) {
            this.context = context;
        }

        @Override
        public DataSource.Factory getDataSourceFactory() {
            // The package name is the user agent, no transfer listener is set, connect and read
            // timeouts are 8000 ms each, and redirects between http and https are allowed.
            return new DefaultHttpDataSourceFactory(context.getPackageName(), null, 8000, 8000, true);
        }
    }
}
