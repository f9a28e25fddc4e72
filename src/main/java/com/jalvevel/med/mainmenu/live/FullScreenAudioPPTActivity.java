/*
 * Shows a course's slide images full screen in landscape and controls the course audio through a
 * remote music player service. Playback starts when the course's track list is sent as JSON, and
 * later commands depend on the service's static playStatus. Play, pause, stop and seek events
 * arrive through EventBus and are applied only when their origin is "AUDIO_SOURCE_COURSE_AUDIO"
 * and their course id equals liveId. The service reference is looked up in onCreate and again on a
 * background thread once the application reports the service ready. The service callback is
 * registered in onResume and removed in onPause.
 */
package com.jalvevel.med.mainmenu.live;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.jalvevel.med.R;
import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.MusicPlayerCallback;
import com.jalvevel.med.MusicPlayerService;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.binding.BaseAudioPptBinding;
import com.jalvevel.med.mainmenu.data.bean.MusicServiceBean;
import com.jalvevel.med.mainmenu.data.bean.PlayMusicBean;
import com.jalvevel.med.service.MusicService;
import com.jalvevel.med.service.MusicServicePauseEvent;
import com.jalvevel.med.service.MusicServicePlayEvent;
import com.jalvevel.med.service.MusicServiceSeekEvent;
import com.jalvevel.med.service.MusicServiceStopEvent;
import com.jalvevel.med.utils.DateUtil;
import com.jalvevel.med.utils.GsonUtils;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.view.AutoSizeHelper;
import com.jalvevel.med.view.DesignSpec;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/*全屏播放音频课程的ppt播放页面*/
public class FullScreenAudioPPTActivity extends BaseActivity {
    /**
     * Read with a default of 0. Events, the current service message and playback toggles are
     * compared against this value.
     */
    private Long liveId;
    private ArrayList<String> coursePpts;

    private ArrayList<PlayMusicBean> audioList;
    private String backgroundUrl;
    private Long ownerId;
    /**
     * Holds the message id of the track last seen for this course, and seek events for any other
     * id are ignored. Because it starts empty, seek updates begin only after a play, pause or stop
     * event, or a refresh, has set it.
     */
    private String currentMsgId ="";
    /**
     * Set to false while the user drags the seek bar, so that seek events during the drag do not
     * move the thumb.
     */
    private boolean progressFollowing = true;
    private BaseAudioPptBinding binding;
    /**
     * A single worker thread waits for the service in onResume without blocking the main thread.
     */
    private ExecutorService executor;
    private MusicPlayerService musicService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(FullScreenAudioPPTActivity.this, R.layout.activity_full_screen_audio_ppt);
        // From Lollipop on, the content is drawn under transparent status and navigation bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window w = getWindow();
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            View decorView = w.getDecorView();
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(Color.TRANSPARENT);
            w.setNavigationBarColor(Color.TRANSPARENT);

        }
        Intent intent = getIntent();
        liveId = intent.getLongExtra("LIVE_ID", 0);
        coursePpts = intent.getStringArrayListExtra("COURSE_PPT");
        audioList = intent.getParcelableArrayListExtra("AUDIO_DATA");
        backgroundUrl = intent.getStringExtra("USER_LIVE_BG_URL");
        ownerId = intent.getLongExtra("OWNER_ID", 0);
        binding.bannerView.setImageUrls(coursePpts);
        executor = Executors.newSingleThreadExecutor();
        // Fetched here and again in onResume once the service is ready; while null every service
        // call in this activity is skipped.
        musicService = JalvevelApplication.getInstance().getMusicPlayerService();
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only a user drag writes the dragged position to the title. Programmatic progress
                // changes come from seek events, which set the title themselves.
                if (fromUser) {
                    binding.titleText.setText(DateUtil.formatDuration(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                progressFollowing = false;
            }

            // The seek command 270 is sent once, on release, with the progress as a decimal
            // string, rather than on every movement.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                progressFollowing = true;
                try {
                    if (musicService != null) {
                        musicService.sendCommand(270, String.valueOf(seekBar.getProgress()));
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

        });
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);

    }

    @Nullable
    @Override
    protected DesignSpec getAutoSize() {
        return AutoSizeHelper.DEFAULT_SPEC;
    }

    @Override
    protected void onResume() {
        // The activity is switched to landscape before super.onResume, and only when it is not
        // already in landscape.
        if(getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        super.onResume();
        // Gives the layout binding this activity, so that togglePlayback and openPreviousPage can
        // be bound to it.
        binding.setActivity(this);
        // The worker thread checks the static ready flag every 300 ms, then fetches the service
        // again and registers the callback. Each resume queues another task, and the single thread
        // runs them in order.
        executor.execute(() -> {
            // wait until the music service is connected
            while (!JalvevelApplication.musicServiceReady){
                SystemClock.sleep(300);
            }
            musicService = JalvevelApplication.getInstance().getMusicPlayerService();
            try {
                if (musicService != null && serviceCallback != null) {
                    musicService.registerCallback(serviceCallback);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        });

        // After one second on the main thread, if the status is 255 or 259, the service's current
        // message is read to sync the icon and currentMsgId.
        new Handler().postDelayed(() -> {
            if (MusicService.playStatus == 255 || MusicService.playStatus == 259) {
                if (musicService != null) {
                    try {
                        refreshPlayingSong((MusicServiceBean) musicService.getCurrentMessage().obj, musicService.getCurrentMessage().arg1);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }

        }, 1000l);
    }

    /**
     * The bean and position come from the service's current message. A null bean, an out-of-range
     * position (for example 3 in a list of 3), a null track, an empty msgId or origin, or another
     * course leaves everything unchanged.
     */
    private void refreshPlayingSong(MusicServiceBean bean, int position) {
        if (bean != null) {
            if(position < bean.song_list.size()){
                PlayMusicBean data = bean.song_list.get(position);
                if(data != null){
                    String msgId = data.msgId;
                    Long courseId = bean.courseId;
                    String origin = bean.origin;
                    if (courseId != null && !TextUtils.isEmpty(msgId) && !TextUtils.isEmpty(origin)) {

                        if (courseId.equals(liveId) && origin.equals("AUDIO_SOURCE_COURSE_AUDIO")) {
                            currentMsgId = msgId;
                            // Status 255 shows the pause icon and 259 shows the play icon. Any
                            // other status changes only currentMsgId.
                            if (MusicService.playStatus == 255) {
                                binding.playIcon.setImageResource(R.drawable.course_audio_pause_icon);
                            } else if (MusicService.playStatus == 259) {
                                binding.playIcon.setImageResource(R.drawable.course_audio_play_icon);
                            }
                        }
                    }
                }

            }
        }

    }

    @Override
    protected void onPause() {
        // Unregistering here means the service calls back only while the activity is in the
        // foreground.
        super.onPause();
        try {
            if (musicService != null && serviceCallback != null) {
                musicService.unregisterCallback(serviceCallback);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onEvent(MusicServicePlayEvent event) {
        // EventBus's default mode delivers on the posting thread, so the icon change is posted to
        // the view's thread.
        if (event != null && event.origin.equals("AUDIO_SOURCE_COURSE_AUDIO") && event.courseId.equals(liveId)) {
            currentMsgId = event.msgId;
            binding.playLayout.post(new Runnable() {
                @Override
                public void run() {
                    binding.playIcon.setImageResource(R.drawable.course_audio_pause_icon);
                }
            });

            LogUtils.d("tag", "MusicServicePlayEvent");
        }
    }


    @Subscribe
    public void onEvent(MusicServicePauseEvent event) {
        if (event != null && event.origin.equals("AUDIO_SOURCE_COURSE_AUDIO") && event.courseId.equals(liveId)) {
            currentMsgId = event.msgId;

            binding.playLayout.post(new Runnable() {
                @Override
                public void run() {
                    binding.playIcon.setImageResource(R.drawable.course_audio_play_icon);
                }
            });
            LogUtils.d("tag", "MusicServicePauseEvent");
        }
    }

    @Subscribe
    public void onEvent(MusicServiceStopEvent event) {
        if (event != null && event.origin.equals("AUDIO_SOURCE_COURSE_AUDIO") && event.courseId.equals(liveId)) {
            currentMsgId = event.msgId;

            binding.playLayout.post(new Runnable() {
                @Override
                public void run() {
                    binding.playIcon.setImageResource(R.drawable.course_audio_play_icon);
                }
            });
            LogUtils.d("tag", "MusicServiceStopEvent");
        }
    }

    @Subscribe
    public void onEvent(MusicServiceSeekEvent event) {
        if (event != null && event.origin.equals("AUDIO_SOURCE_COURSE_AUDIO") && event.courseId.equals(liveId)) {
            LogUtils.d("tag", "MusicServiceSeekPlayEvent");
            // Only the tracked message updates the display. The duration label and maximum always
            // change, the thumb moves only when not dragging, and the title is overwritten with
            // the playback position.
            if (event.infoBean.getMsgId().equals(currentMsgId)) {
                binding.playLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        binding.durationText.setText(DateUtil.formatDuration(event.infoBean.getDuration()));
                        binding.seekBar.setMax(event.infoBean.getDuration());
                        if (progressFollowing) {
                            binding.seekBar.setProgress(event.infoBean.getProgeress());
                        }
                        binding.titleText.setText(DateUtil.formatDuration(event.infoBean.getProgeress()));
                    }
                });


            }
        }
    }

    /**
     * Sent to the service on each resume. A message of type 260 is echoed back as command 260, and
     * any other type is ignored.
     */
    MusicPlayerCallback serviceCallback = new MusicPlayerCallback.Stub() {

        @Override
        public void onMessage(int type, Message message) throws RemoteException {
            switch (type) {
                case 260: {
                    musicService.sendCommand(260, "");
                    break;
                }

            }
        }
    };

    public void togglePlayback(){
        // When the status is neither 255 nor 259, the list starts from index 0 only if the status
        // is -1 or 260. Any other status does nothing.
        if (MusicService.playStatus != 255 && MusicService.playStatus != 259) {
            if (MusicService.playStatus == -1 || MusicService.playStatus == 260) {
                playAudioList(audioList, 0);
            }
        } else {
            try {
                if (musicService != null) {
                    handlePlaybackState((MusicServiceBean) musicService.getCurrentMessage().obj);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void openPreviousPage(){
        finish(false);
    }
    
    /**
     * The origin and liveId placed in the bean are what later events and current messages are
     * matched against. The bean is sent as JSON under command 255.
     */
    private void playAudioList(ArrayList<PlayMusicBean> list, int position) {
        MusicServiceBean bean = new MusicServiceBean();
        bean.position = position;
        bean.song_list = list;
        bean.origin = "AUDIO_SOURCE_COURSE_AUDIO";
        bean.backgroundUrl = backgroundUrl;
        bean.courseId = liveId;
        bean.userId = ownerId;//主播id

        sendCommand(255, GsonUtils.getGson().toJson(bean));

    }

    /**
     * A command is dropped while the service reference is still null, and a RemoteException is
     * only printed.
     */
    private void sendCommand(int what, String data) {
        try {
            if (musicService != null) {
                musicService.sendCommand(what, data);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * For this course's audio, status 259 sends 280 and status 255 sends 259. Audio from another
     * origin or course is replaced by this course's list starting at 0. A null bean does nothing.
     */
    private void handlePlaybackState(MusicServiceBean bean) {
        if (bean != null) {
            String origin = bean.origin;
            Long courseId = bean.courseId;
            if (origin.equals("AUDIO_SOURCE_COURSE_AUDIO") && courseId.equals(liveId)) {
                if (MusicService.playStatus == 259) {
                    sendCommand(280, "");
                } else  if (MusicService.playStatus == 255) {
                    sendCommand(259, "");
                }

            } else {
                playAudioList(audioList, 0);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // shutdownNow interrupts the worker and discards any queued service-wait tasks.
        executor.shutdownNow();
    }

}
