/*
 * Bottom bar view that mirrors the music player service: cover, title, elapsed and total time, a
 * seek bar and a play/pause button. The host calls bindMusicService, which registers a binder
 * callback, connects the seek bar and posts a first refresh; unbindMusicService removes the
 * callback. Messages from the service go to a Handler that updates progress, redraws the button,
 * or reloads the current track from the service's current message, recording where the track came
 * from. Tapping the cover or title opens a live room, course or information screen based on that
 * recorded origin. The control button sends pause or resume commands based on the static
 * MusicService.playStatus.
 */
package com.jalvevel.med.mainmenu;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.jalvevel.med.MusicPlayerCallback;
import com.jalvevel.med.MusicPlayerService;
import com.jalvevel.med.R;
import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.information.InformationDetailActivity;
import com.jalvevel.med.mainmenu.data.bean.MusicServiceBean;
import com.jalvevel.med.mainmenu.data.bean.PlayMusicBean;
import com.jalvevel.med.mainmenu.live.AnchorPerspectiveAudioActivity;
import com.jalvevel.med.mainmenu.live.AnchorPerspectiveVideoActivity;
import com.jalvevel.med.mainmenu.live.LiveRoomAnchorPerspectiveActivity;
import com.jalvevel.med.mainmenu.live.LiveRoomListenerPerspectiveActivity;
import com.jalvevel.med.service.MusicService;
import com.jalvevel.med.utils.DateUtil;
import com.jalvevel.med.utils.ImageLoader;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.SpUtils;

import java.lang.ref.WeakReference;

public class BottomMusicPlayer extends FrameLayout implements View.OnClickListener {

    ImageView coverImage;
    TextView titleText;
    LinearLayout navPlayLayout;
    LinearLayout controlLayout;
    TextView progressText;
    TextView totalText;
    ImageView controlIcon;
    SeekBar progressBar;
    LinearLayout contentLayout;

    /**
     * Used for commands and the seek bar; set by bindMusicService and replaced by the
     * application's service in refreshPlayerInfo.
     */
    private MusicPlayerService musicService;
    private View rootView;
    /**
     * Signed-in user id, read once at construction with a default of 0; compared with ownerId to
     * choose the listener or anchor view of a live room.
     */
    private Long userId;
    /**
     * origin through songTitle are filled by refreshPlayerInfo from the service's current message
     * and read only when the cover or title is tapped.
     */
    private String origin;
    private Long liveId;
    private Long courseId;
    private Long ownerId;
    private String msgId;
    private String songTitle;
    /**
     * Message code that triggers refreshPlayerInfo; the handler's case 23 matches this value.
     */
    private final int updateWhat = 23;
    /**
     * Created with the view, so it runs on the thread that built it; callback messages arriving on
     * binder threads are re-posted here before any widget is touched.
     */
    Handler handler = new MessageHandler(this);

    public BottomMusicPlayer(Context context) {
        this(context, null);
    }

    public BottomMusicPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomMusicPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context context) {
        userId = (Long) SpUtils.get(context, "USER_ID", 0L);
        // The layout is inflated without a parent and then added as this FrameLayout's child.
        rootView = View.inflate(context, R.layout.view_music_bottom, null);
        coverImage = (ImageView) rootView.findViewById(R.id.play_bar_img);
        titleText = (TextView) rootView.findViewById(R.id.play_bar_info);
        progressText = (TextView) rootView.findViewById(R.id.progress_tv);
        totalText = (TextView) rootView.findViewById(R.id.total_tv);
        coverImage.setOnClickListener(this);
        titleText.setOnClickListener(this);
        controlIcon = (ImageView) rootView.findViewById(R.id.control);
        controlLayout = (LinearLayout) rootView.findViewById(R.id.control_layout);
        controlLayout.setOnClickListener(this);
        progressBar = (SeekBar) rootView.findViewById(R.id.musics_player_seek_bar);
        navPlayLayout = (LinearLayout) rootView.findViewById(R.id.nav_play);
        navPlayLayout.setOnClickListener(this);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.linear);
        addView(rootView);
        // 255: currently playing
        if (MusicService.playStatus == 255) {
            controlIcon.setImageResource(R.drawable.bottom_bar_pause);
        } else {
            controlIcon.setImageResource(R.drawable.bottom_bar_play);
        }
    }

    /**
     * Same mapping as at construction: status 255 shows the pause icon and any other status shows
     * the play icon, so the icon shows the action a tap would take.
     */
    public void setControlBg(int playStatus) {
        if (playStatus == 255) {
            controlIcon.setImageResource(R.drawable.bottom_bar_pause);
        } else {
            controlIcon.setImageResource(R.drawable.bottom_bar_play);
        }
    }

    /**
     * onMessage can run on a binder thread, so it only forwards the message to the handler; the
     * what argument is ignored and the handler switches on msg.what.
     */
    MusicPlayerCallback callback = new MusicPlayerCallback.Stub() {
        @Override
        public void onMessage(int what, Message msg) throws RemoteException {
            handler.sendMessage(msg);
        }
    };

    /**
     * Stores the service, registers the callback, gives the seek bar a listener built on the
     * service, and posts an update message so the bar shows the current track at once. A null
     * service leaves the bar unbound, and a RemoteException is only logged.
     */
    public void bindMusicService(MusicPlayerService musicPlayerService) {
        try {
            musicService = musicPlayerService;
            if (musicService != null && callback != null) {
                musicService.registerCallback(callback);
                progressBar.setOnSeekBarChangeListener(new SeekBarListener(musicService));
                handler.sendEmptyMessage(updateWhat);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only removes the callback; the stored service and the seek bar listener stay in place.
     */
    public void unbindMusicService() {
        try {
            if (musicService != null && callback != null) {
                musicService.unregisterCallback(callback);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    /**
     * arg1 carries the elapsed position and arg2 the total. The maximum is set before the progress
     * so that a new position is not clamped to the old maximum.
     */
    private void updateProgress(Message msg) {
        int progress = msg.arg1;
        int total = msg.arg2;
        progressBar.setMax(total);
        totalText.setText(DateUtil.formatDurationHms(total));
        progressText.setText(DateUtil.formatDurationHms(progress));
        progressBar.setProgress(progress);
    }

    private void refreshPlayerInfo() {
        setControlBg(MusicService.playStatus);
        // If the application holds no service, only the icon changes and the recorded track
        // details stay as they were.
        musicService = JalvevelApplication.getInstance().getMusicPlayerService();
        if (musicService != null) {
            try {
                Message msg = musicService.getCurrentMessage();
                // The message's obj holds the playlist and its source details, and arg1 holds the
                // index of the current song. The local name shadows the field, so
                // this.musicService is the service and musicService is the bean.
                MusicServiceBean musicService = (MusicServiceBean) msg.obj;
                if (musicService != null) {
                    int currentSongNum = this.musicService.getCurrentMessage().arg1;
                    // Source details are saved even when the song index is out of range, so taps
                    // still navigate by origin.
                    origin = musicService.origin;
                    liveId = musicService.liveId;
                    courseId = musicService.courseId;
                    ownerId = musicService.userId;
                    // An index past the end leaves the title and cover unchanged; index 2 on a
                    // two-song list shows nothing new.
                    if (currentSongNum < musicService.song_list.size()) {
                        PlayMusicBean bean = musicService.song_list.get(currentSongNum);
                        if (bean != null) {
                            msgId = bean.msgId;
                            LogUtils.d("tag", "background = " + bean.label);
                            songTitle = bean.title;
                            // The cover loads from the bean's label with a center crop, then the
                            // rounded-corner transform with argument 3, and a cross-fade.
                            Glide.with(getContext()).load(bean.label)
                                    .transform(new BitmapTransformation[]{
                                                                new CenterCrop(getContext()),
                                            new ImageLoader.RoundedCornersTransform(getContext(), 3)
                                    })
                                    .crossFade()
                                    .into(coverImage);
                            titleText.setText(bean.title);
                        }
                    }
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.control_layout:
                    togglePlayPause();
                    break;
                case R.id.play_bar_info:
                case R.id.play_bar_img:
                    // An empty origin means no track details were recorded, so the tap does
                    // nothing; an origin not matched below does nothing either.
                    if (!TextUtils.isEmpty(origin)) {
                        if (origin.equals("AUDIO_SOURCE_ENDED_LIVE_ROOM")
                                || origin.equals("AUDIO_SOURCE_LIVE_ROOM")) {
                            // A user who is not the owner gets the listener view; userId 5 with
                            // ownerId 5 gets the anchor view. A null ownerId counts as another
                            // user.
                            if (!userId.equals(ownerId)) {
                                Intent intent = new Intent(getContext(), LiveRoomListenerPerspectiveActivity.class);
                                intent.putExtra("LIVE_ID", liveId);
                                getContext().startActivity(intent);
                            } else {
                                Intent intent = new Intent(getContext(), LiveRoomAnchorPerspectiveActivity.class);
                                intent.putExtra("LIVE_ID", liveId);
                                getContext().startActivity(intent);
                            }
                        } else if (!TextUtils.isEmpty(origin) && origin.equals("AUDIO_SOURCE_COURSE_VIDEO")) {
                            // Course video and course audio both pass courseId under the LIVE_ID
                            // key, with the owner as USER_ID, and do nothing without an owner.
                            if (ownerId != null) {
                                Intent intent = new Intent(getContext(), AnchorPerspectiveVideoActivity.class);
                                intent.putExtra("LIVE_ID", courseId);
                                intent.putExtra("USER_ID", ownerId);
                                getContext().startActivity(intent);
                            }
                        } else if (!TextUtils.isEmpty(origin) && origin.equals("AUDIO_SOURCE_COURSE_AUDIO")) {
                            if (ownerId != null) {
                                Intent intent = new Intent(getContext(), AnchorPerspectiveAudioActivity.class);
                                intent.putExtra("LIVE_ID", courseId);
                                intent.putExtra("USER_ID", ownerId);
                                getContext().startActivity(intent);
                            }
                        } else if (!TextUtils.isEmpty(origin) && origin.equals("AUDIO_SOURCE_MED_INFO")) {
                            if (ownerId != null) {
                                // Information items pass the track's msgId and title, which come
                                // from the same bean as the cover.
                                Intent intent = new Intent(getContext(), InformationDetailActivity.class);
                                intent.putExtra("INFORMATION_ID", msgId);
                                intent.putExtra("USER_ID", ownerId);
                                intent.putExtra("INFORMATION_DETAIL_TITLE", songTitle);
                                getContext().startActivity(intent);
                            }
                        }
                    }
                    break;
            }

        } catch (android.os.RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The command depends on the static status, not on the icon: 255 sends 259 and shows play, 259
     * sends 280 and shows pause, 260 only resets the icon, and any other status does nothing. The
     * icon changes before the service reports the new state.
     */
    private void togglePlayPause() throws RemoteException {
        if (musicService != null) {
            switch (MusicService.playStatus) {
                case 255: // playing: request pause
                    musicService.sendCommand(259, "");
                    controlIcon.setImageResource(R.drawable.bottom_bar_play);
                    break;
                case 259: // paused: request resume
                    musicService.sendCommand(280, "");
                    controlIcon.setImageResource(R.drawable.bottom_bar_pause);
                    break;
                case 260: // stopped
                    controlIcon.setImageResource(R.drawable.bottom_bar_play);
                    break;
            }
        }
    }

    /**
     * Runs player messages on the view's thread and handles them only while playerRef still
     * returns the view.
     */
    private static class MessageHandler extends Handler {

        private WeakReference<BottomMusicPlayer> playerRef;
        private BottomMusicPlayer player;

        public MessageHandler(BottomMusicPlayer playerRef) {
            this.player = playerRef;
            this.playerRef = new WeakReference<>(playerRef);
        }

        @Override
        public void handleMessage(Message msg) {
            if (playerRef.get() != null) {
                // 270 updates the times and seek bar, 259 redraws the button from the static
                // status, and 23 (sent at bind time) or 255 reload the track details; other codes
                // go to the default Handler handling.
                switch (msg.what) {
                    case 270: // progress update
                        player.updateProgress(msg);
                        break;
                    case 259: // play state changed
                        player.setControlBg(MusicService.playStatus);
                        break;
                    case 23:
                    case 255:
                        player.refreshPlayerInfo();
                        break;
                    default:
                        super.handleMessage(msg);
                        break;
                }
            }
        }
    }
}
