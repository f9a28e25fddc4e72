/*
 * Full-screen landscape player for a live session that has ended, showing its slides in a banner
 * and playing its audio tracks through the app's music player service as one continuous timeline.
 * The seek bar spans the sum of all track durations; seekToPosition turns a bar position into a
 * track index plus an in-track offset, and the seek events turn a track's progress back into a bar
 * position through getOffsetByMsgId. EventBus events and the AIDL-style callback keep the
 * play/pause icon and currentMsgId in step with the service. Only events and service state whose
 * origin is "AUDIO_SOURCE_ENDED_LIVE_ROOM" and whose liveId matches this activity's are acted on.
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

import com.jalvevel.med.MusicPlayerCallback;
import com.jalvevel.med.MusicPlayerService;
import com.jalvevel.med.R;
import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.binding.BaseLivePptBinding;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.mainmenu.data.bean.MusicServiceBean;
import com.jalvevel.med.mainmenu.data.bean.PlayMusicBean;
import com.jalvevel.med.service.MusicService;
import com.jalvevel.med.service.MusicServiceStopEvent;
import com.jalvevel.med.service.MusicServicePlayEvent;
import com.jalvevel.med.service.MusicServicePauseEvent;
import com.jalvevel.med.service.MusicServiceSeekEvent;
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

public class FullScreenLivePPTActivity extends BaseActivity {
    /**
     * Read from the "LIVE_ID" extra with a default of 0; compared against the liveId carried by
     * service events and messages to tell this room's playback apart from others.
     */
    private Long liveId;
    private ArrayList<String> coursePptList;
    private ArrayList<PlayMusicBean> audioList;
    /**
     * Per-track durations, index-aligned with audioList; both the seek mapping and
     * getOffsetByMsgId index it by track position.
     */
    private ArrayList<Integer> durationList;
    /**
     * Sum of durationList, computed in readIntent; it is the seek bar's maximum and stays 0 when
     * no durations were passed.
     */
    private int totalDuration;
    private BaseLivePptBinding binding;
    private MusicPlayerService musicService;
    private ExecutorService executor;
    private Long ownerId;
    private String backgroundUrl;

    /**
     * msgId of the track the service last reported for this room; seek events for any other msgId
     * are ignored.
     */
    private String currentMsgId = "";

    /**
     * Cleared while the user drags the seek bar so incoming progress events do not move the thumb
     * under the finger.
     */
    private boolean autoProgressEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_full_screen_live_ppt);
        // On API 21 and above the content is laid out behind transparent status and navigation
        // bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        // readIntent must run before initViews, which reads coursePptList and totalDuration.
        readIntent();
        initViews();
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    protected DesignSpec getAutoSize() {
        return AutoSizeHelper.DEFAULT_SPEC;
    }

    private void initViews() {
        binding.bannerView.setImageUrls(coursePptList);
        // Single worker thread used by onResume to wait for the music service without blocking the
        // UI thread.
        executor = Executors.newSingleThreadExecutor();
        musicService = JalvevelApplication.getInstance().getMusicPlayerService();
        binding.seekBar.setMax(totalDuration);
        binding.titleText.setText(DateUtil.formatDurationHms(totalDuration));

        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags update the time label here; programmatic progress is labelled by
                // the seek event handler.
                if (fromUser)
                binding.durationText.setText(DateUtil.formatDurationHms(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                autoProgressEnabled = false;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                autoProgressEnabled = true;
                // The seek is issued only on release, so one drag sends one command pair.
                seekToPosition(seekBar.getProgress());
            }
        });
    }

    /**
     * Maps a whole-list position to a track index and an offset inside that track. Example:
     * durations [30, 40, 50] and position 45 give track 1, seekTime 30 and offset 15. A position
     * at or past the total picks the last track, with the offset measured from its start. durationList needs an
     * entry for every track in audioList.
     */
    private void seekToPosition(final int position) {
        // find the track that contains the position; falls back to the last track
        int seekPos = Math.max(0, audioList.size() - 1);
        int remaining = position;
        for (int i = 0; i < audioList.size(); i++) {
            remaining = remaining - durationList.get(i);
            // Strictly below zero, so a position on a track boundary belongs to the next track:
            // durations [30, 40, 50] and position 30 leave remaining 0 after track 0 and pick
            // track 1 with offset 0.
            if (remaining < 0) {
                seekPos = i;
                break;
            }
        }
        LogUtils.d("tag", "seekPos = " + seekPos);

        int seekTime = 0;
        // seekTime is the start of the chosen track on the whole-list timeline, the sum of the
        // durations before it.
        for (int i = 0; i < seekPos; i++) {
            seekTime = seekTime + durationList.get(i);
        }
        final int seekTimeFinal = seekTime;
        // The list is restarted at the chosen track first; the in-track offset is sent afterwards.
        playAudioList(audioList, seekPos);

        // After 1.5 s, command 270 carries the offset within the track as a string, e.g. "15" for
        // position 45 and seekTime 30.
        binding.playLayout.postDelayed(new Runnable() {
                                           public void run() {
                                               try {
                                                   if (musicService != null) {
                                                       musicService.sendCommand(270, String.valueOf(position - seekTimeFinal));
                                                   }
                                               } catch (RemoteException e) {
                                                   e.printStackTrace();
                                               }
                                           }
        }, 1500);


    }

    private void readIntent() {
        Intent intent = getIntent();
        liveId = intent.getLongExtra("LIVE_ID",0);
        coursePptList = intent.getStringArrayListExtra("COURSE_PPT");
        audioList= intent.getParcelableArrayListExtra("AUDIO_DATA");
        backgroundUrl= intent.getStringExtra("USER_LIVE_BG_URL");
        ownerId= intent.getLongExtra("OWNER_ID",0L);
        durationList = intent.getIntegerArrayListExtra("DURATION_LIST");
        // A missing or empty "DURATION_LIST" extra leaves totalDuration at 0.
        if(durationList != null && durationList.size() > 0) {
            for (int i = 0; i < durationList.size(); i++) {
                totalDuration = totalDuration + durationList.get(i);
            }
        }
    }


    @Override
    protected void onResume() {
        // Forces landscape; the check avoids re-requesting an orientation that is already set.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        super.onResume();

        binding.setActivity(this);

        // The worker polls the application's musicServiceReady flag every 300 ms, then fetches the
        // service and registers musicCallback; onPause unregisters it, so each resume
        // re-registers.
        executor.execute(new Runnable() {
            @Override
            public void run() {

                while(!JalvevelApplication.musicServiceReady){
                    SystemClock.sleep(300);
                }
                musicService = JalvevelApplication.getInstance().getMusicPlayerService();
                try {
                    if(musicService!=null&&musicCallback!=null) {
                        musicService.registerCallback(musicCallback);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
        // One second after resume, when playStatus is 255 or 259, the icon and currentMsgId are
        // synced from the service's current message: obj is the playing MusicServiceBean and arg1
        // the index of the current track in its song_list.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (MusicService.playStatus == 255
                        || MusicService.playStatus == 259) {
                    try {
                        if(musicService!=null) {
                            updatePlayingSong((MusicServiceBean) musicService.getCurrentMessage().obj, musicService.getCurrentMessage().arg1);
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, 1000);
    }

    /**
     * 根据播放的音乐列表，来更新当前播放的状态
     */
    private void updatePlayingSong(MusicServiceBean bean, int currentPlayIndex) {
        // The index check guards against a message whose index lies outside the song list; a null
        // bean or song leaves the UI unchanged.
        if(bean != null && currentPlayIndex < bean.song_list.size()) {
            PlayMusicBean playMusicBean = bean.song_list.get(currentPlayIndex);
            if(playMusicBean != null) {

                String mMsgId = playMusicBean.msgId;
                Long liveId = bean.liveId;
                String origin = bean.origin;

                if (liveId != null && !TextUtils.isEmpty(mMsgId) && !TextUtils.isEmpty(origin)) {
                    //判断是否是同一个直播间的消息，如果是，更新当前播放歌曲的状态为正在播放
                    if (liveId.equals(this.liveId) && origin.equals("AUDIO_SOURCE_ENDED_LIVE_ROOM")) {
                        this.currentMsgId = mMsgId;
                        // Status 255 shows the pause icon and 259 the play icon; other statuses
                        // leave the icon as it is.
                        if (MusicService.playStatus == 255) {
                            binding.speedIcon.setImageResource(R.drawable.course_audio_pause_icon);
                        } else if (MusicService.playStatus == 259) {
                            binding.speedIcon.setImageResource(R.drawable.course_audio_play_icon);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();


        try {
            // Paired with the registration made on the worker thread in onResume.
            if(musicService!=null&&musicCallback!=null) {
                musicService.unregisterCallback(musicCallback);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Subscribe //开始播放
    public void onEvent(MusicServicePlayEvent msgEvent) {
        // Each play, pause and stop handler sets currentMsgId and switches the icon, posting the
        // change through playLayout so the view is touched on the UI thread.
        if (msgEvent != null && msgEvent.origin.equals("AUDIO_SOURCE_ENDED_LIVE_ROOM")) {
            if (msgEvent.liveId.equals(liveId)) {
                currentMsgId = msgEvent.msgId;
                binding.playLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        binding.speedIcon.setImageResource(R.drawable.course_audio_pause_icon);
                    }
                });
                LogUtils.d("tag", "MusicServicePlayEvent");
            }
        }
    }


    @Subscribe //暂停
    public void onEvent(MusicServicePauseEvent msgEvent) {
        if (msgEvent != null && msgEvent.origin.equals("AUDIO_SOURCE_ENDED_LIVE_ROOM")) {
            if (msgEvent.liveId.equals(liveId)) {
                currentMsgId = msgEvent.msgId;
                binding.playLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        binding.speedIcon.setImageResource(R.drawable.course_audio_play_icon);
                    }
                });
                LogUtils.d("tag", "MusicServicePauseEvent");
            }
        }
    }

    @Subscribe //停止
    public void onEvent(MusicServiceStopEvent msgEvent) {
        if (msgEvent != null && msgEvent.origin.equals("AUDIO_SOURCE_ENDED_LIVE_ROOM")) {
            if (msgEvent.liveId.equals(liveId)) {
                currentMsgId = msgEvent.msgId;
                binding.playLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        binding.speedIcon.setImageResource(R.drawable.course_audio_play_icon);
                    }
                });
                LogUtils.d("tag", "MusicServiceStopEvent");
            }
        }
    }

    @Subscribe //seek
    public void onEvent(final MusicServiceSeekEvent msgEvent) {
        if (msgEvent != null && msgEvent.origin.equals("AUDIO_SOURCE_ENDED_LIVE_ROOM")) {
            if (msgEvent.liveId.equals(liveId)) {
                LogUtils.d("tag", "MusicServiceSeekPlayEvent");

                // Progress arrives relative to its own track; adding that track's start turns it
                // into a seek-bar position, e.g. durations [30, 40, 50], the third track's msgId
                // and progress 5 give 70 + 5 = 75.
                if(msgEvent.infoBean.getMsgId().equals(currentMsgId)) {

                    binding.playLayout.post(new Runnable() {
                        @Override
                        public void run() {

                            if (autoProgressEnabled) {
                                binding.seekBar.setProgress(msgEvent.infoBean.getProgeress() + getOffsetByMsgId(msgEvent.infoBean.getMsgId()));
                            }
                            // The time label is updated even while the user drags, only the thumb
                            // is held back.
                            binding.durationText.setText(DateUtil.formatDurationHms(msgEvent.infoBean.getProgeress() + getOffsetByMsgId(msgEvent.infoBean.getMsgId())));
                        }
                    });
                }
            }
        }
    }

    /**
     * Public and exposed to the layout through binding.setActivity(this). Status 255 or 259 defers
     * to handleMusicState with the service's current bean; -1 or 260 start this list from its
     * first track; any other status does nothing.
     */
    public void togglePlayback() {
        if ((MusicService.playStatus == 255 || MusicService.playStatus == 259)) {
            try {
                if(musicService!=null) {
                    handleMusicState((MusicServiceBean) musicService.getCurrentMessage().obj);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else if(MusicService.playStatus == -1 || MusicService.playStatus == 260) {
            playAudioList(audioList, 0);
        }
    }

    public void openPreviousPage() {
        // finish(false) is BaseActivity's overload; its flag is not used elsewhere in this class.
        finish(false);
    }


    /********************************
     * 以下方法为活动与服务交互方法*
     ********************************/
    private void playAudioList(ArrayList<PlayMusicBean> audioList, int position) {
        // The whole request travels as Gson JSON under command 255, tagged with this room's
        // origin, liveId, owner and background so later events and messages can be matched back
        // here.
        MusicServiceBean msb = new MusicServiceBean();
        msb.position = position;
        msb.song_list = audioList;
        msb.origin = "AUDIO_SOURCE_ENDED_LIVE_ROOM";
        msb.backgroundUrl = backgroundUrl;
        msb.liveId = liveId;
        msb.userId = ownerId;
        sendMusicCommand(255, GsonUtils.getInstance().toJson(msb));
    }
    private void sendMusicCommand(int command, String message) {
        try {
            // Commands are dropped silently when the service has not been obtained yet.
            if(musicService!=null) {
                musicService.sendCommand(command, message);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    private void handleMusicState(MusicServiceBean bean) {
        if(bean != null) {
            String musicOrigin = bean.origin;
            Long liveId = bean.liveId;
            // When the service is already playing this room, status 259 sends command 280 and
            // status 255 sends command 259; audio from any other source is replaced by this list
            // from track 0.
            if(musicOrigin.equals("AUDIO_SOURCE_ENDED_LIVE_ROOM") && liveId.equals(this.liveId)) {
                if(MusicService.playStatus == 259) {
                    sendMusicCommand(280, "");
                } else if(MusicService.playStatus == 255) {
                    sendMusicCommand(259, "");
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
        // Stops the worker, including one still polling for the service.
        executor.shutdownNow();
    }


    /**
     * Returns the timeline start of the track with the given msgId, e.g. durations [30, 40, 50]
     * and the third track give 70; if no track matches, the sum of all durations is returned.
     */
    private int getOffsetByMsgId(String msgId) {
        int seekTime = 0;
        for (int i = 0; i < audioList.size(); i++) {
            if (msgId.equals(audioList.get(i).msgId)) {
                break;
            }
            seekTime = seekTime + durationList.get(i);
        }
        return seekTime;
    }

    /**
     * Created with the activity, so it is non-null whenever onResume or onPause reach it.
     */
    MusicPlayerCallback musicCallback = new MusicPlayerCallback.Stub() {
        @Override
        public void onMessage(int what, Message msg) throws RemoteException {

            switch (what) {
                // Message 260 from the service is answered by sending command 260 back to it.
                case 260:
                    musicService.sendCommand(260, "");
                    break;
            }
        }

    };
}
