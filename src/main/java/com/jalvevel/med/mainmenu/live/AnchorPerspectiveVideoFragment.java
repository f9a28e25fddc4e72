/*
 * Hosts a course video page that can play the course either as ExoPlayer video or as audio routed
 * through a bound music service, and shows the intro, outline, related courses, a reward popup and
 * a network-type popup. A presenter set through setPresenter drives the data: onResume asks it to
 * load, and it calls back into the LiveView methods here to fill the bindings and adapters or to
 * switch video and audio mode. Audio playback is commanded with integer codes over the service
 * binder, while the service's play, pause, stop, seek and complete state comes back as EventBus
 * events filtered by origin and course id. Trial content with flag 2 is capped at five minutes in
 * both modes, and flag 1 blocks play until a password is given.
 */
package com.jalvevel.med.mainmenu.live;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import chuangyuan.ycj.videolibrary.listener.DataSourceListener;
import chuangyuan.ycj.videolibrary.listener.LoadModelType;
import chuangyuan.ycj.videolibrary.listener.OnGestureBrightnessListener;
import chuangyuan.ycj.videolibrary.listener.OnGestureProgressListener;
import chuangyuan.ycj.videolibrary.listener.OnGestureVolumeListener;
import chuangyuan.ycj.videolibrary.listener.VideoInfoListener;
import chuangyuan.ycj.videolibrary.video.ManualPlayer;
import chuangyuan.ycj.videolibrary.whole.WholeMediaSource;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.ui.AnimUtils;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.umeng.analytics.MobclickAgent;
import com.jalvevel.med.R;
import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.config.PlaySpeedConfig;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.FragmentAnchorPerspectiveVideoBinding;
import com.jalvevel.med.MusicPlayerCallback;
import com.jalvevel.med.MusicPlayerService;
import com.jalvevel.med.information.data.bean.InformationDetailHisRelativeLiveResDto;
import com.jalvevel.med.live.data.bean.MusicInfoBean;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.mainmenu.data.bean.CoursePlaySourceBean;
import com.jalvevel.med.mainmenu.data.bean.CourseShareBean;
import com.jalvevel.med.mainmenu.data.bean.LiveHomePageResDto;
import com.jalvevel.med.mainmenu.data.bean.MusicServiceBean;
import com.jalvevel.med.mainmenu.data.bean.VideoBackEvent;
import com.jalvevel.med.my.home.OthersHomeActivity;
import com.jalvevel.med.my.live.AlbumDetailActivity;
import com.jalvevel.med.service.MusicCompleteEvent;
import com.jalvevel.med.service.MusicService;
import com.jalvevel.med.service.MusicServiceEvent;
import com.jalvevel.med.service.MusicServicePauseEvent;
import com.jalvevel.med.service.MusicServicePlayEvent;
import com.jalvevel.med.service.MusicServiceSeekEvent;
import com.jalvevel.med.service.MusicServiceStopEvent;
import com.jalvevel.med.utils.DateUtil;
import com.jalvevel.med.utils.DecimalInputFilter;
import com.jalvevel.med.utils.DensityUtils;
import com.jalvevel.med.utils.GsonUtils;
import com.jalvevel.med.utils.ImageLoader;
import com.jalvevel.med.utils.KeyboardUtils;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.NetworkTypeUtils;
import com.jalvevel.med.utils.ToastUtils;
import com.jalvevel.med.utils.ViewUtils;
import com.jalvevel.med.view.BasePopupWindow;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 主播视角视频页面
 */

public class AnchorPerspectiveVideoFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener, LiveContract2.LiveView, BasePopupWindow.ChildViewCallback {

    /**
     * Bundle keys written by newInstance and read back in onCreate; both sides must use the same
     * key for each value.
     */
    private static final String ARG_LIVE_ID = "ARG_LIVE_ID";
    private static final String ARG_USER_ID = "ARG_USER_ID";
    private static final String ARG_SALER_ID = "ARG_SALER_ID";
    private static final String ARG_VIDEO_POS = "ARG_VIDEO_POS";
    private FragmentAnchorPerspectiveVideoBinding mBinding;
    private MediaSource mediaSource;
    private WholeMediaSource wholeMediaSource;
    /**
     * Boxed ids stay null if the fragment was created without arguments; showPlayBarStatus and the
     * event handlers compare against mLiveId with equals, so a null id makes them match nothing.
     */
    private Long mLiveId;
    private Long mUserId;
    private Long salerId;
    private LiveContract2.LivePresenter mPresenter;
    /**
     * Network-type hint popup, built lazily by showHintPage and dismissed from the buttons wired
     * in getChildView.
     */
    private BasePopupWindow popupWindow;
    /**
     * Start position handed to the player in initView via setPosition, taken from ARG_VIDEO_POS.
     */
    private int currPosition;
    /**
     * Reward popup; showAppreciatedPage only builds a new one when this is null or not showing, so
     * at most one is visible at a time.
     */
    private BasePopupWindow rewardWindow;
    private RadioGroup mGroupOne;
    private RadioGroup mGroupTwo;
    private RelativeLayout mEditablePriceLayout;
    private RelativeLayout mSettledPriceLayout;
    private Button mOpenRewardPageBtn;
    private EditText mRewardEt;
    private TextView mSwitchSettledPriceTv;
    private TextView mSwitchOtherPriceTv;
    private CourseVideoListAdapter mAdapter;
    private ImageView videoAudioImg;
    /**
     * Single-thread executor used only by onResume to wait for the music service off the main
     * thread before registering the callback.
     */
    private ExecutorService mExecutorService;

    /**
     * Builds the fragment with its ids and start position in the arguments bundle. putLong takes a
     * primitive, so liveId, userId and salerId are unboxed here and a null for any of them throws
     * NullPointerException.
     */
    public static AnchorPerspectiveVideoFragment newInstance(Long liveId, Long userId, Long salerId, int pos) {
        AnchorPerspectiveVideoFragment fragment = new AnchorPerspectiveVideoFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_LIVE_ID, liveId);
        args.putLong(ARG_USER_ID, userId);
        args.putLong(ARG_SALER_ID, salerId);
        args.putInt(ARG_VIDEO_POS, pos);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Copies the arguments into fields and creates the executor. getLong returns 0 for a missing
     * key, which is then boxed into the Long fields.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mLiveId = getArguments().getLong(ARG_LIVE_ID);
            mUserId = getArguments().getLong(ARG_USER_ID);
            salerId = getArguments().getLong(ARG_SALER_ID);
            currPosition = getArguments().getInt(ARG_VIDEO_POS);
        }
        // Created here and shut down in onDestroy, so the executor lives for the whole fragment,
        // across every onResume that submits to it.
        mExecutorService = Executors.newSingleThreadExecutor();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // DataBindingUtil.bind attaches the binding to the inflated root; every mBinding access
        // elsewhere relies on this having run first.
        mBinding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_anchor_perspective_video, container, false));
        // Registers for the @Subscribe handlers below; the matching unregister is in onDestroy,
        // not onDestroyView.
        EventBus.getDefault().register(this);
        return mBinding.getRoot();
    }

    /**
     * initView must run before initListener because initListener attaches listeners to
     * exoPlayerManager and to the gesture overlay views that initView creates or looks up.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initListener();
    }

    /**
     * Radio button ids for the reward popup, aligned index by index with prices: ids[i] is
     * labelled and paid as prices[i]. The two arrays must keep the same length.
     */
    private int[] ids = {
            R.id.information_appreciate_price_rb_1, R.id.information_appreciate_price_rb_2,
            R.id.information_appreciate_price_rb_3, R.id.information_appreciate_price_rb_4,
            R.id.information_appreciate_price_rb_5, R.id.information_appreciate_price_rb_6,
    };

    /**
     * Default reward amounts in yuan, overwritten in place by setRewardPrice and read when the
     * reward popup is built and submitted.
     */
    private String[] prices = {"5", "20", "50", "80", "100", "200"};
    TextView exo_video_dialog_pro_text;
    private ImageView videoBrightnessImg;
    private ProgressBar videoAudioPro;
    private ProgressBar videoBrightnessPro;

    /**
     * Wires the tab switch, the player progress and gesture callbacks, the playback lifecycle
     * callbacks and the audio seek bar. Runs once per view creation, after initView.
     */
    private void initListener() {

        // Only the two known tab ids change visibility; any other checked id leaves both panels as
        // they are.
        mBinding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.course_video_introduce_rb) {
                    mBinding.introduceLayout.setVisibility(View.VISIBLE);
                    mBinding.listRecycler.setVisibility(View.GONE);
                } else if (checkedId == R.id.course_video_list_rb) {
                    mBinding.introduceLayout.setVisibility(View.GONE);
                    mBinding.listRecycler.setVisibility(View.VISIBLE);
                }
            }
        });

        // Called on each controller progress tick. While video plays it keeps stopping the music
        // service so audio and video never play together.
        mBinding.videoPlayer.getPlayerView().getControllerView().setUpdateProgressListener(new AnimUtils.UpdateProgressListener() {
            @Override
            public void updateProgress(long currentPosition, long bufferedPosition, long duration) {
                LogUtils.debug("tag", " position = " + currentPosition + "  isVideoPlaying = " + isVideoPlaying);
                if (isVideoPlaying) {
                    stopCurrentMusic();
                }

                // 试看超过五分钟后回到开头并暂停
                if (mBinding.getLive() != null && mBinding.getLive().getFlag() == 2) {
                    // 5 * 60 * 1000 = 300000 ms. For a trial (flag 2) at or past five minutes the
                    // player seeks to 0 and stops with play-when-ready false, so each later tick
                    // from 0 stays under the limit.
                    if (currentPosition >= 5 * 60 * 1000) {
                        mBinding.videoPlayer.getPlayerView().getPlayer().seekTo(0);
                        ToastUtils.show(mActivity, "试看已结束，购买后可收看全部内容");
                        mBinding.videoPlayer.getPlayerView().getPlayer().setPlayWhenReady(false);
                    }
                }
            }
        });
        // Replaces the player's own play button handling: flag 1 shows a password message instead
        // of starting, every other flag starts the player.
        exoPlayerManager.setOnPlayClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mActivity, "video_detailspage_play");
                if (mBinding.getLive() != null && mBinding.getLive().getFlag() == 1) {
                    showErrorMsg("请输入密码后重试！");
                } else {
                    exoPlayerManager.startPlayer();
                }
            }
        });


        // Shows the brightness overlay and scales the bar to the max reported by the gesture, for
        // example max 255 and brightness 128 puts the bar at about half.
        exoPlayerManager.setOnGestureBrightnessListener(new OnGestureBrightnessListener() {
            @Override
            public void setBrightnessPosition(int max, int brightness) {
                mBinding.videoPlayer.getGestureBrightnessLayout().setVisibility(View.VISIBLE);
                videoBrightnessPro.setMax(max);
                videoBrightnessImg.setImageResource(R.drawable.ic_brightness_6_white_48px);
                videoBrightnessPro.setProgress(brightness);
            }
        });
        // showProgressDialog only displays the preview text "current/total" in red; the actual
        // seek happens once in endGestureProgress when the gesture ends.
        exoPlayerManager.setOnGestureProgressListener(new OnGestureProgressListener() {
            @Override
            public void showProgressDialog(long mCurrPosition, long allDuration,String currentDuration, String allStringDuration) {
                mBinding.videoPlayer.getGestureProgressLayout().setVisibility(View.VISIBLE);
                exo_video_dialog_pro_text.setTextColor(Color.RED);
                String curr = currentDuration;
                String all = allStringDuration;
                exo_video_dialog_pro_text.setText(curr + "/" + all);
            }

            @Override
            public void endGestureProgress(long position) {
                exoPlayerManager.seekTo(position);
            }
        });


        exoPlayerManager.setOnGestureVolumeListener(new OnGestureVolumeListener() {
            @Override
            public void setVolumePosition(int max, int volume) {
                mBinding.videoPlayer.getGestureAudioLayout().setVisibility(View.VISIBLE);
                videoAudioPro.setMax(max);
                videoAudioPro.setProgress(volume);
                // A volume of exactly 0 swaps to the muted icon; any positive volume shows the
                // normal icon.
                videoAudioImg.setImageResource(volume == 0 ? R.drawable.ic_volume_off_white_48px : R.drawable.ic_volume_up_white_48px);
            }
        });


        // Playback lifecycle hooks. onPlayStart reports currentUrl to the presenter, so currentUrl
        // must be set (by initVideo or a show*Page call) before playback begins.
        exoPlayerManager.addVideoInfoListener(new VideoInfoListener() {
            @Override
            public void onPlayStart(long currentPos) {
                mPresenter.setCurrentVideo(currentUrl);
                // The same two status codes checked in onResume; in either state the music service
                // is stopped before video starts.
                if (MusicService.playStatus == 255 || MusicService.playStatus == 259) {
                    stopCurrentMusic();
                }
            }

            @Override
            public void onLoadingChanged() {

            }

            @Override
            public void onPlayerError(@Nullable ExoPlaybackException e) {

            }

            @Override
            public void onPlayEnd() {

                if (mBinding.getLive() != null) {
                    // Auto-advance only for content that is neither password-locked (flag 1) nor a
                    // trial (flag 2); the presenter picks the entry after currentUrl.
                    if (mBinding.getLive().getFlag() != 1 && mBinding.getLive().getFlag() != 2) {
                        mPresenter.playNextVideo(currentUrl);
                    }
                }
                // A trial that reaches its end before the five-minute cap gets the same purchase
                // message but no auto-advance.
                if (mBinding.getLive() != null && mBinding.getLive().getFlag() == 2) {
                    ToastUtils.show(mActivity, "试看已结束，购买后可收看全部内容");
                }
            }

            @Override
            public void isPlaying(boolean state) {
                // Stored so updateProgress knows whether to stop the music service on each tick.
                isVideoPlaying = state;
            }
        });

        // Seek bar for audio mode, in milliseconds as set by the seek events. It enforces the same
        // five-minute trial cap as the video path.
        mBinding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mBinding.getLive() != null && mBinding.getLive().getFlag() == 2) {
                    // onProgressChanged also fires for setProgress calls from the seek events, so
                    // playback crossing 300000 ms is caught here, not only user drags.
                    if (seekBar.getProgress() >= 5 * 60 * 1000) {
                        // The UI reset is posted to a view so it runs on the main thread after the
                        // current progress update has finished.
                        mBinding.playProgressLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(mActivity, "试听已结束，购买后可收听全部内容");
                                mBinding.playIcon.setImageResource(R.drawable.course_audio_play_icon);
                                mBinding.playProgressText.setText("00:00:00");
                                mBinding.seekBar.setProgress(0);
                            }
                        });

                        stopCurrentMusic();
                    }
                }
            }

            // Blocks seek events from moving the thumb while the user drags, see canSeekPlay.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                canSeekPlay = false;
            }

            // Releasing the thumb re-enables seek updates and either resets a trial past the cap
            // or asks the presenter to move playback of currentMsgId to the chosen position.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                canSeekPlay = true;
                if (mBinding.getLive() != null && mBinding.getLive().getFlag() == 2) {
                    if (seekBar.getProgress() >= 5 * 60 * 1000) {
                        ToastUtils.show(mActivity, "试听已结束，购买后可收听全部内容");
                        mBinding.playIcon.setImageResource(R.drawable.course_audio_play_icon);
                        mBinding.playProgressText.setText("00:00:00");
                        mBinding.seekBar.setProgress(0);

                        stopCurrentMusic();
                    } else {
                        mPresenter.updateProgress(seekBar.getProgress(), currentMsgId);
                    }
                } else {
                    mPresenter.updateProgress(seekBar.getProgress(), currentMsgId);
                }
            }
        });
    }

    /**
     * Stops course audio in two ways: an EventBus MusicServiceEvent with code 2 and the
     * course-video source tag, and command 260 sent straight to the bound service. The second step
     * is skipped while the service is not yet bound.
     */
    public void stopCurrentMusic() {
        EventBus.getDefault().post(new MusicServiceEvent(2, "AUDIO_SOURCE_COURSE_VIDEO"));
        try {
            if (mMusicPlayerService != null) {
                mMusicPlayerService.sendCommand(260, "");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    TextView hintTv;
    Button playBtn, backBtn;

    /**
     * Looks up the gesture overlay views, builds the adapters and creates the player. The adapters
     * receive whatever mPresenter holds now, so setPresenter must have been called before the view
     * is created.
     */
    private void initView(View view) {

        // The loading state stays up until showMainData hides it, or showEmptyPage or
        // showErrorPage replaces it.
        mBinding.exceptionLayout.showLoading();
        exo_video_dialog_pro_text = view.findViewById(R.id.exo_video_dialog_pro_text);
        videoAudioImg = view.findViewById(R.id.exo_video_audio_img);
        videoAudioPro = view.findViewById(R.id.exo_video_audio_pro);

        videoBrightnessImg = view.findViewById(R.id.exo_video_brightness_img);
        videoBrightnessPro = view.findViewById(R.id.exo_video_brightness_pro);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        mAdapter = new CourseVideoListAdapter(mPresenter);
        mBinding.listRecycler.setLayoutManager(layoutManager);
        mBinding.listRecycler.setAdapter(mAdapter);

        // The media source pulls data through HttpDataSourceListener with the application context,
        // so the factory does not hold the activity.
        wholeMediaSource = new WholeMediaSource(mActivity,new HttpDataSourceListener(JalvevelApplication.getInstance()));
        exoPlayerManager = new ManualPlayer(mActivity, wholeMediaSource, mBinding.videoPlayer);
        exoPlayerManager.setPosition(currPosition);
        // Sets the player's load model to LoadModelType.PERCENR.
        exoPlayerManager.setLoadModel(LoadModelType.PERCENR);


        // Two separate adapters on the same presenter: one for the course's own related courses
        // and one for the hot list, filled by showHisCourseData and showHotCourseData.
        mCourseAdapter = new VideoCourseAdapter(mPresenter);
        mHotAdapter = new VideoCourseAdapter(mPresenter);
        mBinding.relativeRecycler.setAdapter(mCourseAdapter);
        mBinding.relativeRecycler.setLayoutManager(new LinearLayoutManager(mActivity));
        // Nested scrolling is turned off because both lists sit inside an outer scrolling layout
        // and should scroll with it.
        mBinding.relativeRecycler.setNestedScrollingEnabled(false);
        mBinding.relativeListRecycler.setAdapter(mHotAdapter);
        mBinding.relativeListRecycler.setLayoutManager(new LinearLayoutManager(mActivity));
        mBinding.relativeListRecycler.setNestedScrollingEnabled(false);

        // May be null if the service is not bound yet; onResume fetches it again once
        // JalvevelApplication.musicServiceReady is true.
        mMusicPlayerService = JalvevelApplication.getInstance().getMusicPlayerService();
    }

    /**
     * Supplies the HTTP data source factory the media source uses to fetch video.
     */
    class HttpDataSourceListener implements DataSourceListener {
        private Context context;

        public HttpDataSourceListener(Context context) {
            this.context = context;
        }

        @Override
        public DataSource.Factory getDataSourceFactory() {
            // The user agent is the app package name; no transfer listener is given, timeouts are
            // ExoPlayer's defaults, and the final true allows redirects between http and https.
            return new DefaultHttpDataSourceFactory(context.getPackageName(), null, DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS,
                    DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS, true);
        }
    }

    private ManualPlayer exoPlayerManager;
    private String currentUrl;

    /**
     * Back event from elsewhere in the screen; the activity is finished only when the player's
     * onBackPressed returns true.
     */
    @Subscribe
    public void onEvent(VideoBackEvent event) {
        if (exoPlayerManager.onBackPressed()) {
            mActivity.finish();
        }
    }

    /**
     * Reloads page data, rebinds the presenter and ids, resumes the player, then registers the
     * service callback in the background and, one second later, restores the audio that was
     * playing.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("video_detailspage");
        // loadCourseHome is called again on every resume, not only the first one.
        initData();
        mBinding.setPresenter(mPresenter);
        mBinding.setCourseUserId(mUserId);
        mBinding.setSalerId(salerId);
        // Speed status resets to 0 on each resume. It is the index into PlaySpeedConfig.SPEEDS
        // that setSpeed uses.
        mBinding.setLiveStatus(0);
        // The player resumes here and is paused in onPause only if it was playing at that time.
        exoPlayerManager.onResume();

        // Polls every 300 ms on the executor thread until the service is ready, then fetches and
        // registers. It runs off the main thread so the wait never blocks the UI; onPause
        // unregisters the same callback.
        mExecutorService.execute(() -> {
            while (!JalvevelApplication.musicServiceReady) {
                SystemClock.sleep(300);
            }
            mMusicPlayerService = JalvevelApplication.getInstance().getMusicPlayerService();
            try {
                if (mMusicPlayerService != null && mPlayerListener != null) {
                    mMusicPlayerService.registerCallback(mPlayerListener);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        });
        // Retry from the exception layout: type 1 reloads through initData, any other type is
        // ignored.
        mBinding.exceptionLayout.setOnSynExceptionListaner(type -> {
            switch (type) {
                case 1:
                    initData();
                    break;
                default:
                    break;
            }
        });

        // After 1000 ms, if the service is in either of the two status codes also checked in
        // onPlayStart, the presenter is told to play the service's current message again.
        // Message.obj must hold a MusicServiceBean and arg1 is passed along as-is.
        new Handler().postDelayed(() -> {
            if (MusicService.playStatus == 255 || MusicService.playStatus == 259) {
                try {
                    if (mMusicPlayerService != null && mPresenter != null) {
                        mPresenter.playMusicAt((MusicServiceBean) mMusicPlayerService.getCurrentMessage().obj, mMusicPlayerService.getCurrentMessage().arg1);

                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }, 1000);
    }

    /**
     * The only loader; both onResume and the retry listener go through it.
     */
    private void initData() {

        mPresenter.loadCourseHome(mLiveId, mUserId);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("video_detailspage");
        // The player is only paused if it is actually playing; a paused or idle player is left
        // alone.
        if (exoPlayerManager.isPlaying()) {
            exoPlayerManager.getCurrentPosition();
            exoPlayerManager.onPause();
        }
        // Trial audio is stopped when leaving the page, but only when the presenter considers
        // currentMsgId a valid URL entry.
        if (mBinding.getLive() != null && mBinding.getLive().getFlag() == 2) {
            if (mPresenter.isValidUrl(currentMsgId)) {
                stopCurrentMusic();
            }
        }

        // Both layouts are only appended to by showLiveOutlineData and showLiveIntroduceImgs, so
        // clearing them here stops a later load from adding a second copy.
        mBinding.outlineLayout.removeAllViews();
        mBinding.filePathsLayout.removeAllViews();

        // Matches the registration made in onResume; unregistering while paused stops service
        // callbacks reaching a fragment that is not visible.
        try {
            if (mMusicPlayerService != null && mPlayerListener != null) {
                mMusicPlayerService.unregisterCallback(mPlayerListener);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    /**
     * Releases the player first, then drops EventBus, stops the executor and lets the presenter
     * stop its work.
     */
    @Override
    public void onDestroy() {
        exoPlayerManager.onDestroy();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // shutdownNow also interrupts a registration task still waiting for the service.
        mExecutorService.shutdownNow();
        mPresenter.onStop();
    }


    /**
     * Forwards rotation to the player before the default handling, so the player can switch its
     * fullscreen layout.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        exoPlayerManager.onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void setPresenter(LiveContract2.LivePresenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * Adds one WebView per image URL to filePathsLayout, each full width with its height wrapping
     * content and zoom disabled.
     */
    @Override
    public void showLiveIntroduceImgs(String[] imgs) {
        for (String img : imgs) {
            WebView webView = new WebView(mActivity);
            webView.loadUrl(img);
            WebSettings settings = webView.getSettings();
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            settings.setBuiltInZoomControls(false);
            settings.setDisplayZoomControls(false);
            settings.setSupportZoom(false);
            // Wide viewport together with overview mode fits each page's width to the screen, and
            // the single-column layout reflows text into one column.
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            settings.setJavaScriptEnabled(true);
            settings.setBlockNetworkImage(false);
            // Mixed-content mode exists only from API 21, so older devices skip it.
            if (Build.VERSION.SDK_INT >= 21) {
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            mBinding.filePathsLayout.addView(webView);
        }
    }

    private VideoCourseAdapter mCourseAdapter;
    private VideoCourseAdapter mHotAdapter;

    /**
     * The same list goes to the adapter and to the binding; the layout can read the binding copy,
     * for example to hide the section when the list is empty.
     */
    @Override
    public void showHisCourseData(List<InformationDetailHisRelativeLiveResDto> dtos) {
        mCourseAdapter.setItems(dtos);
        mBinding.setRelativeLives(dtos);
    }

    @Override
    public void showHotCourseData(List<InformationDetailHisRelativeLiveResDto> dtos) {
        mHotAdapter.setItems(dtos);
        mBinding.setRelativeLiveList(dtos);
    }

    /**
     * Updates the speed icon and status index, then sends the speed string with command 292; an
     * empty or null speed falls back to "1.0".
     */
    @Override
    public void showSetSpeedPage(String speed, int resourceId, int status) {
        mBinding.speedIcon.setImageResource(resourceId);
        mBinding.setLiveStatus(status);
        try {
            if (mMusicPlayerService != null) {
                mMusicPlayerService.sendCommand(292, TextUtils.isEmpty(speed) ? "1.0" : speed);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * False only while the user drags the seek bar, so incoming MusicServiceSeekEvent progress
     * does not move the thumb under the finger.
     */
    private boolean canSeekPlay = true;

    /**
     * The first call builds the media source from the URL and installs it. Later calls reuse it:
     * the old source is released and pointed at the new URI. Playback does not start here.
     */
    @Override
    public void initVideo(String url, Long videoId) {
        currentUrl = url;

        if (mediaSource == null) {
            mediaSource = wholeMediaSource.initMediaSource(Uri.parse(currentUrl));
            wholeMediaSource.setMediaSource(mediaSource);
        } else {
            wholeMediaSource.release();
            wholeMediaSource.setMediaUri(Uri.parse(currentUrl));
        }
    }

    @Override
    public void showAlbumDetailPage(String albumName, Long albumId) {
        Intent intent = new Intent(mActivity, AlbumDetailActivity.class);
        intent.putExtra("ALBUM_ID", albumId);
        intent.putExtra("ALBUM_TITLE", albumName);
        mActivity.startActivity(intent);
    }

    /**
     * Both exception pages are called with false, replacing the loading state.
     */
    @Override
    public void showEmptyPage() {
        mBinding.exceptionLayout.showEmptyView(false);
    }

    @Override
    public void showErrorPage() {
        mBinding.exceptionLayout.showErrorView(false);
    }

    /**
     * Re-sends the speed chosen by the current liveStatus to the service; for example a liveStatus
     * of 2 sends PlaySpeedConfig.SPEEDS[2].
     */
    @Override
    public void setSpeed() {
        try {
            if (mMusicPlayerService != null) {
                // A null liveStatus uses index 0. Any status set elsewhere must stay within
                // PlaySpeedConfig.SPEEDS.
                mMusicPlayerService.sendCommand(292, PlaySpeedConfig.SPEEDS[mBinding.getLiveStatus() == null ? 0 : mBinding.getLiveStatus()]);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one 13sp dark-gray TextView per entry, numbered from 1 with a 15dp bottom margin. For
     * {"a","b"} it shows "1、a" and "2、b". An empty array adds nothing.
     */
    @Override
    public void showLiveOutlineData(String[] briefings) {
        for (int i = 1; i < briefings.length + 1; i++) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 0, DensityUtils.dip2px(mActivity, 15));
            TextView textView = new TextView(mActivity);
            textView.setLayoutParams(layoutParams);
            textView.setTextColor(mActivity.getResources().getColor(R.color.dark_gray));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setText(i + "、" + briefings[i - 1]);
            mBinding.outlineLayout.addView(textView);
        }
    }

    @Override
    public void showSignUpNumPage() {
        Intent intent = new Intent(mActivity, LiveRoomSignUpActivity.class);
        intent.putExtra("LIVE_ID", mLiveId);
        mActivity.startActivity(intent);
    }

    @Override
    public void showRewardListPage() {
        Intent intent = new Intent(mActivity, LiveRoomRewardListActivity.class);
        intent.putExtra("LIVE_ID", mLiveId);
        mActivity.startActivity(intent);
    }

    @Override
    public void showPreviousPage() {
        mActivity.finish();
    }

    /**
     * Video is paused before the share screen opens so it does not keep playing behind it.
     */
    @Override
    public void showSharePage(CourseShareBean shareBean) {
        mBinding.videoPlayer.getPlayerView().getPlayer().setPlayWhenReady(false);

        Intent intent = new Intent(mActivity, CourseShareActivity.class);
        intent.putExtra("COURSE_SHARE_BEAN", shareBean);
        mActivity.startActivity(intent);
    }

    @Override
    public void showCourseDetailPage(Class activity, Long liveId, long userId) {
        Intent intent = new Intent(mActivity, activity);
        intent.putExtra("LIVE_ID", liveId);
        intent.putExtra("USER_ID", userId);
        mActivity.startActivity(intent);
    }

    /**
     * Shows the loaded course: hides the loading or error view, binds the data, hides the reward
     * icon after 3 s (3 × 1000 ms), clears the player title and loads the background into the
     * player preview.
     */
    @Override
    public void showMainData(LiveHomePageResDto data) {
        mBinding.exceptionLayout.hideExceptionView();
        mBinding.setLive(data);
        mBinding.rewardIcon.postDelayed(() -> mBinding.rewardIcon.setVisibility(View.GONE), DateUtils.SECOND_IN_MILLIS * 3);
        mBinding.videoPlayer.setTitle("");
        ImageLoader.getInstance().loadImage(mActivity, data.getBackground(), mBinding.videoPlayer.getPreviewImage(), R.drawable.default_user_bg, null);

        LogUtils.debug("tag", "state = " + NetworkTypeUtils.getNetworkType(mActivity));
        // For any network type other than 10 the hint popup is shown, and its play button decides
        // whether to start.
        if (NetworkTypeUtils.getNetworkType(mActivity) != 10) {
            showHintPage();
        }
    }

    /**
     * Overwrites prices in order: {10, 30} changes the first two to "10" and "30" and keeps the
     * rest. More values than the six slots throws ArrayIndexOutOfBoundsException, and the new
     * amounts only reach the labels the next time the popup is built.
     */
    @Override
    public void setRewardPrice(int[] values) {
        for (int i = 0; i < values.length; i++) {
            prices[i] = values[i] + "";
        }
    }

    /**
     * The layout is inflated and measured once only to learn its size; the builder inflates it
     * again from setLayoutRes and hands the new view to getChildView.
     */
    @Override
    public void showAppreciatedPage() {
        if (rewardWindow == null || !(rewardWindow.isShowing())) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.popup_window_appreciated_layout, null);
            ViewUtils.measure(view);
            rewardWindow = new BasePopupWindow.Builder(mActivity)
                    .setLayoutRes(R.layout.popup_window_appreciated_layout)
                    .setWidthHeight(view.getMeasuredWidth(), view.getMeasuredHeight())
                    .setDimAmount(0.5f)
                    .setBackgroundRes(R.style.AnimUp)
                    .setChildViewCallback(this)
                    .build();
            rewardWindow.showAtLocation(mBinding.playProgressLayout, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * 显示收藏状态图标
     *
     * @param stateFavorite 图标资源 id
     */
    @Override
    public void showCollectState(int stateFavorite) {
        mBinding.collectIcon.setImageResource(stateFavorite);
    }

    /**
     * Opens the login screen and finishes this screen, so back from login does not return here.
     */
    @Override
    public void showLoginPage() {
        mActivity.startActivity(new Intent(mActivity, LoginWithVerifyCodeActivity.class));
        mActivity.finish();
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        ToastUtils.show(mActivity, errorMsg);
    }

    public void setShareEnable() {

    }

    /**
     * Switches to a new video URL and starts playback at once; unlike initVideo it assumes the
     * media source already exists.
     */
    @Override
    public void showPlayPage(String url) {
        currentUrl = url;
        wholeMediaSource.release();
        wholeMediaSource.setMediaUri(Uri.parse(currentUrl));
        exoPlayerManager.startPlayer();
    }

    /**
     * Audio mode: pauses video, hides the player and shows the background image, progress bar,
     * speed controls and play layout, then lists the audio entries.
     */
    @Override
    public void showAudioList(List<CoursePlaySourceBean> dtos) {
        mBinding.videoPlayer.getPlayerView().getPlayer().setPlayWhenReady(false);
        mBinding.videoPlayer.setVisibility(View.GONE);
        mBinding.backgroundImage.setVisibility(View.VISIBLE);
        mBinding.playProgressLayout.setVisibility(View.VISIBLE);
        mBinding.multiSpeedLayout.setVisibility(View.VISIBLE);
        mBinding.playLayout.setVisibility(View.VISIBLE);
        mAdapter.setItems(dtos);
    }

    /**
     * Video mode, the reverse of showAudioList: shows the player and hides the audio controls.
     * Playback is not started here.
     */
    @Override
    public void showVideoList(List<CoursePlaySourceBean> dtos) {
        mBinding.videoPlayer.setVisibility(View.VISIBLE);
        mBinding.backgroundImage.setVisibility(View.GONE);
        mBinding.playLayout.setVisibility(View.GONE);
        mBinding.playProgressLayout.setVisibility(View.GONE);
        mBinding.multiSpeedLayout.setVisibility(View.GONE);
        mAdapter.setItems(dtos);
    }

    /**
     * The audio-mode checkbox decides which playback the presenter runs: checked stops it,
     * unchecked starts it.
     */
    @Override
    public void judgePlayer() {
        if (mBinding.audioModeCheckBox.isChecked()) {
            mPresenter.stopPlayback();
        } else {
            mPresenter.startPlayback();
        }
    }

    /**
     * Id of the audio entry this page treats as current. It starts as "" so the equals checks do
     * not throw before any event arrives; the service events update it.
     */
    private String currentMsgId = "";

    /**
     * Chooses a service command from the current status and whether msgId is the current entry.
     * Status 255 with the same id sends 259; 259 with the same id sends 280; 255 or 259 with a
     * different id, or status -1 or 260, sends 255 with the bean as JSON. Any other status sends
     * nothing.
     */
    public void showPlayAudioPage(MusicServiceBean bean, String msgId) {
        // Nothing is sent while either id is null or the service is not bound yet.
        if (currentMsgId == null || msgId == null || mMusicPlayerService == null) {
            return;
        }

        try {
            if (MusicService.playStatus == 255) {
                if (currentMsgId.equals(msgId)) {
                    mMusicPlayerService.sendCommand(259, "");
                } else {
                    mMusicPlayerService.sendCommand(255, GsonUtils.getGson().toJson(bean));
                }

            } else if (MusicService.playStatus == 259) {
                if (currentMsgId.equals(msgId)) {
                    mMusicPlayerService.sendCommand(280, "");
                } else {
                    mMusicPlayerService.sendCommand(255, GsonUtils.getGson().toJson(bean));
                }

            } else if (MusicService.playStatus == -1 || MusicService.playStatus == 260) {
                mMusicPlayerService.sendCommand(255, GsonUtils.getGson().toJson(bean));
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Binder to the music service, fetched in initView and again in onResume; every command path
     * checks it for null first.
     */
    private MusicPlayerService mMusicPlayerService;

    /**
     * Callback registered with the service. Only code 260 is handled, by sending command 260 back;
     * other codes are ignored.
     */
    MusicPlayerCallback mPlayerListener = new MusicPlayerCallback.Stub() {
        @Override
        public void onMessage(int code, Message msg) throws RemoteException {
            switch (code) {
                case 260:
                    mMusicPlayerService.sendCommand(260, "");
                    break;
            }
        }
    };

    /**
     * Progress for the current entry only is forwarded to the service as command 270 with the
     * progress as a string; updates for other entries are dropped.
     */
    @Override
    public void showUpdate(int progress, int currentPos, int duration, String msgId) {
        if (currentMsgId.equals(msgId)) {
            MusicInfoBean info = new MusicInfoBean();
            info.setProgeress(progress);
            info.setDuration(duration);
            info.setCurrentPos(currentPos);
            info.setMsgId(msgId);
            try {
                if (mMusicPlayerService != null) {
                    mMusicPlayerService.sendCommand(270, String.valueOf(progress));
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Restores the play bar when the service reports audio for this course from the course-video
     * source. liveId and source must be non-null because equals is called on them.
     */
    @Override
    public void showPlayBarStatus(String msgId, Long liveId, String source, int resourceId, int status) {
        if (liveId.equals(mLiveId) && source.equals("AUDIO_SOURCE_COURSE_VIDEO")) {
            currentMsgId = msgId;
            mBinding.audioModeCheckBox.setChecked(true);
            mBinding.listRadio.setChecked(true);
            mBinding.playProgressLayout.setVisibility(View.VISIBLE);
            mBinding.multiSpeedLayout.setVisibility(View.VISIBLE);
            mBinding.speedIcon.setImageResource(resourceId);
            mBinding.setLiveStatus(status);
            // The icon depends on the service status at the moment of the call, not on the status
            // argument.
            mBinding.playIcon.setImageResource(MusicService.playStatus == 255 ? R.drawable.course_audio_pause_icon : R.drawable.course_audio_play_icon);
        }
    }

    @Override
    public void refreshPlayStatus(List<CoursePlaySourceBean> dataList) {
        mAdapter.setItems(dataList);
    }

    @Override
    public void refreshSingleMsg(List<CoursePlaySourceBean> dataList, int pos) {
        mAdapter.updateItemAt(dataList, pos);
    }

    /**
     * Passes a status code and message straight to the service without choosing a command here.
     */
    @Override
    public void showPlayBarPage(int status, String msg) {
        try {
            if (mMusicPlayerService != null) {
                mMusicPlayerService.sendCommand(status, msg);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showUserHomePage(Long userId) {
        Intent intent = new Intent(mActivity, OthersHomeActivity.class);
        intent.putExtra("USER_ID", userId);
        startActivity(intent);
    }

    /**
     * Reads the service's current Message and passes its obj to the presenter; obj must be a
     * MusicServiceBean or null, otherwise the cast throws ClassCastException.
     */
    @Override
    public void getCurrPlayInfo() {
        try {
            if (mMusicPlayerService != null && mPresenter != null) {
                mPresenter.playMusic((MusicServiceBean) mMusicPlayerService.getCurrentMessage().obj);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as showPlayPage: release the source, point it at the URL and start playing.
     */
    @Override
    public void showPlayVideoPage(String url) {
        currentUrl = url;
        wholeMediaSource.release();
        wholeMediaSource.setMediaUri(Uri.parse(currentUrl));
        exoPlayerManager.startPlayer();
    }

    /**
     * Moves to the next speed for the entry the service is playing; the same cast rule as
     * getCurrPlayInfo applies to obj.
     */
    @Override
    public void getPlayerInfo(Integer pos) {
        try {
            if (mMusicPlayerService != null && mPresenter != null) {
                mPresenter.switchToNextSpeed(pos, (MusicServiceBean) mMusicPlayerService.getCurrentMessage().obj);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Set from the player's isPlaying callback and read on each progress tick.
     */
    private boolean isVideoPlaying = false;

    /**
     * Each music event handler checks the origin tag and course id first, so audio from other
     * screens or other courses is ignored.
     */
    @Subscribe
    public void onEvent(MusicServicePlayEvent event) {
        if (event != null) {
            if (event.origin.equals("AUDIO_SOURCE_COURSE_VIDEO") && event.courseId.equals(mLiveId)) {
                currentMsgId = event.msgId;
                // EventBus delivers on the posting thread by default, so UI changes are posted to
                // a view to run on the main thread.
                mBinding.listRecycler.post(() -> {
                    mPresenter.markAudioPlaying(currentMsgId);
                    mBinding.playProgressLayout.setVisibility(View.VISIBLE);
                    mBinding.multiSpeedLayout.setVisibility(View.VISIBLE);
                    mBinding.playIcon.setImageResource(R.drawable.course_audio_pause_icon);
                });
                LogUtils.debug("tag", "MusicServicePlayEvent");
            }
        }
    }

    /**
     * When this course's audio completes, the service's speed is set again from liveStatus, in the
     * same way as setSpeed.
     */
    @Subscribe
    public void onEvent(MusicCompleteEvent event) {
        if (event != null) {
            if (event.origin.equals("AUDIO_SOURCE_COURSE_VIDEO") && event.courseId.equals(mLiveId)) {
                try {
                    if (mMusicPlayerService != null) {
                        mMusicPlayerService.sendCommand(292, PlaySpeedConfig.SPEEDS[mBinding.getLiveStatus() == null ? 0 : mBinding.getLiveStatus()]);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Pause keeps the progress bar visible and only swaps the icon and tells the presenter which
     * entry is paused.
     */
    @Subscribe
    public void onEvent(MusicServicePauseEvent event) {
        if (event != null) {
            if (event.origin.equals("AUDIO_SOURCE_COURSE_VIDEO") && event.courseId.equals(mLiveId)) {
                currentMsgId = event.msgId;
                mBinding.listRecycler.post(() -> {
                    mPresenter.markAudioPaused(currentMsgId);
                    mBinding.playIcon.setImageResource(R.drawable.course_audio_play_icon);
                });
                LogUtils.debug("tag", "MusicServicePauseEvent");
            }
        }
    }

    /**
     * Stop hides the progress and speed controls and resets the text and seek bar to zero.
     */
    @Subscribe
    public void onEvent(MusicServiceStopEvent event) {
        if (event != null) {
            if (event.origin.equals("AUDIO_SOURCE_COURSE_VIDEO") && event.courseId.equals(mLiveId)) {
                currentMsgId = event.msgId;
                mBinding.listRecycler.post(() -> {
                    mPresenter.clearAudioStatus(currentMsgId);
                    mBinding.playProgressLayout.setVisibility(View.GONE);
                    mBinding.multiSpeedLayout.setVisibility(View.GONE);
                    mBinding.playIcon.setImageResource(R.drawable.course_audio_play_icon);
                    mBinding.playProgressText.setText("00:00:00");
                    mBinding.seekBar.setProgress(0);
                });
                LogUtils.debug("tag", "MusicServiceStopEvent");
            }
        }
    }

    /**
     * Only seek events for currentMsgId update the bar. The max is set before the progress so a
     * new duration does not clip the value.
     */
    @Subscribe
    public void onEvent(MusicServiceSeekEvent event) {
        if (event != null) {
            if (event.origin.equals("AUDIO_SOURCE_COURSE_VIDEO") && event.courseId.equals(mLiveId)) {
                LogUtils.debug("tag", "MusicServiceSeekPlayEvent");
                if (event.infoBean.getMsgId().equals(currentMsgId)) {
                    mBinding.playProgressLayout.post(() -> {
                        mPresenter.syncAudioStatus(event.infoBean.getMsgId());
                        mBinding.durationText.setText(DateUtil.formatDurationHms(event.infoBean.getDuration()));
                        mBinding.seekBar.setMax(event.infoBean.getDuration());

                        // While the user is dragging the thumb stays where it is, but the time
                        // text still follows playback.
                        if (canSeekPlay) {
                            mBinding.seekBar.setProgress(event.infoBean.getProgeress());
                        }
                        mBinding.playProgressText.setText(DateUtil.formatDurationHms(event.infoBean.getProgeress()));
                    });
                }
            }
        }
    }

    /**
     * Callback from BasePopupWindow with the inflated popup view; it sets up the network hint or
     * the reward popup according to the layout id.
     */
    @Override
    public void getChildView(View view, int layoutResId) {
        if (layoutResId == R.layout.popup_window_net_state_layout) {
            hintTv = view.findViewById(R.id.hint_tv);
            playBtn = view.findViewById(R.id.confirm_btn);
            backBtn = view.findViewById(R.id.back_btn);

            SpannableString spanStr = new SpannableString("当前为非Wi-Fi环境，继续播放会被运营商收取流量费用，是否继续播放？");
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF7A45"));
            // Colours characters 4 to 7 of the hint in #FF7A45; the end index 8 is exclusive.
            spanStr.setSpan(span, 4, 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            hintTv.setText(spanStr);
            backBtn.setOnClickListener(view1 -> {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            });
            // As with the player's own play button, flag 1 shows the password message and leaves
            // the popup open; otherwise video starts and the popup closes.
            playBtn.setOnClickListener(view1 -> {
                if (mBinding.getLive() != null && mBinding.getLive().getFlag() == 1) {
                    showErrorMsg("请输入密码后重试！");
                } else {
                    exoPlayerManager.startPlayer();
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            });
        } else if (layoutResId == R.layout.popup_window_appreciated_layout) {
            // Labels each of the six buttons from prices, e.g. "20元" for the second by default,
            // and routes their check changes to onCheckedChanged.
            final RadioButton[] rbs = new RadioButton[ids.length];
            for (int i = 0; i < ids.length; i++) {
                rbs[i] = view.findViewById(ids[i]);
                rbs[i].setOnCheckedChangeListener(this);
                rbs[i].setText(prices[i] + "元");
            }

            mGroupOne = (RadioGroup) view.findViewById(R.id.information_appreciate_price_line_one_rg);
            mGroupTwo = (RadioGroup) view.findViewById(R.id.information_appreciate_price_line_two_rg);
            mEditablePriceLayout = (RelativeLayout) view.findViewById(R.id.editable_price_layout);
            mSettledPriceLayout = (RelativeLayout) view.findViewById(R.id.settled_price_layout);
            mSwitchOtherPriceTv = (TextView) view.findViewById(R.id.switch_other_price_tv);
            mSwitchSettledPriceTv = (TextView) view.findViewById(R.id.switch_settled_price_tv);
            mRewardEt = (EditText) view.findViewById(R.id.information_appreciate_price_et);
            mRewardEt.setFilters(new InputFilter[]{new DecimalInputFilter().withDecimalDigits(5)});
            // Going back to fixed amounts hides the custom-amount field and closes the keyboard if
            // it is open.
            mSwitchSettledPriceTv.setOnClickListener(v -> {
                mSettledPriceLayout.setVisibility(View.VISIBLE);
                mEditablePriceLayout.setVisibility(View.GONE);
                if (KeyboardUtils.isKeyboardShowing(mRewardEt)) {
                    KeyboardUtils.hideKeyboard(mRewardEt);
                }
            });
            mSwitchOtherPriceTv.setOnClickListener(v -> {
                mSettledPriceLayout.setVisibility(View.GONE);
                mEditablePriceLayout.setVisibility(View.VISIBLE);
            });
            mOpenRewardPageBtn = view.findViewById(R.id.open_reward_page_btn);
            // The reward window is dismissed first, before validation, so an error message appears
            // with the popup already closed.
            mOpenRewardPageBtn.setOnClickListener(v -> {
                if (rewardWindow != null && rewardWindow.isShowing()) {
                    rewardWindow.dismiss();
                }
                if (mSettledPriceLayout.getVisibility() == View.VISIBLE) {

                    // getCheckedRadioButtonId returns -1 when nothing is checked, so -1 in both
                    // groups means no amount was chosen.
                    if (mGroupOne.getCheckedRadioButtonId() == -1 && mGroupTwo.getCheckedRadioButtonId() == -1) {
                        showErrorMsg("请选择打赏金额！");
                    } else {
                        if (mGroupOne.getCheckedRadioButtonId() != -1) {
                            if (rewardWindow != null) {
                                rewardWindow.dismiss();
                            }
                            // The checked id is looked up across all six ids, so either group maps
                            // to its prices index. For example, the second button gives index 1
                            // and "20" by default; an id not in the list gives an empty price.
                            int index = -1;
                            for (int i = 0; i < ids.length; i++) {
                                if (mGroupOne.getCheckedRadioButtonId() == ids[i]) {
                                    index = i;
                                    break;
                                }
                            }
                            String price = index != -1 ? prices[index] : "";
                            mPresenter.submitReward(price);
                        } else if (mGroupTwo.getCheckedRadioButtonId() != -1) {
                            if (rewardWindow != null) {
                                rewardWindow.dismiss();
                            }
                            int index = -1;
                            for (int i = 0; i < ids.length; i++) {
                                if (mGroupTwo.getCheckedRadioButtonId() == ids[i]) {
                                    index = i;
                                    break;
                                }
                            }
                            String price = index != -1 ? prices[index] : "";
                            mPresenter.submitReward(price);
                        }
                    }
                } else if (mEditablePriceLayout.getVisibility() == View.VISIBLE) {
                    // The custom amount must be above 0 and at most 200: "0" and "250" are
                    // rejected, "12.5" is submitted as typed.
                    String reward = mRewardEt.getText().toString();
                    if (TextUtils.isEmpty(reward) || Double.parseDouble(reward) <= 0) {
                        showErrorMsg("请输入正确金额！");
                    } else {
                        if (Double.parseDouble(reward) > 200) {
                            showErrorMsg("赞赏金额不可超过200元！");
                        } else {
                            mPresenter.submitReward(mRewardEt.getText().toString());
                        }
                    }
                }
            });
        }
    }

    /**
     * Keeps the two radio groups exclusive: any change on the first three buttons clears
     * mGroupTwo, on the last three clears mGroupOne. It runs on uncheck as well as check, since
     * isChecked is ignored.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        switch (buttonView.getId()) {
            case R.id.information_appreciate_price_rb_1:
                mGroupTwo.clearCheck();
                break;
            case R.id.information_appreciate_price_rb_2:
                mGroupTwo.clearCheck();
                break;
            case R.id.information_appreciate_price_rb_3:
                mGroupTwo.clearCheck();
                break;
            case R.id.information_appreciate_price_rb_4:
                mGroupOne.clearCheck();
                break;
            case R.id.information_appreciate_price_rb_5:
                mGroupOne.clearCheck();
                break;
            case R.id.information_appreciate_price_rb_6:
                mGroupOne.clearCheck();
                break;
            default:
                break;
        }
    }

    /**
     * Builds and shows the network-type popup centred over the scroll layout, unless one is
     * already showing. The measured size comes from a throwaway inflation, as in
     * showAppreciatedPage.
     */
    public void showHintPage() {
        if (popupWindow == null || !(popupWindow.isShowing())) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.popup_window_net_state_layout, null);
            ViewUtils.measure(view);
            popupWindow = new BasePopupWindow.Builder(mActivity)
                    .setLayoutRes(R.layout.popup_window_net_state_layout)
                    .setWidthHeight(view.getMeasuredWidth(), view.getMeasuredHeight())
                    .setDimAmount(0.5f)
                    .setBackgroundRes(R.style.AnimUp)
                    .setChildViewCallback(this)
                    .setTouchable(false)
                    .build();
            popupWindow.showAtLocation(mBinding.scrollLayout, Gravity.CENTER, 0, 0);
        }
    }
}
