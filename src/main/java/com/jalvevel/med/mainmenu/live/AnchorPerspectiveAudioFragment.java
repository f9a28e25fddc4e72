/*
 * Shows an audio course page for one live id: it asks a LiveContract presenter to load the course,
 * then renders what the presenter returns through the LiveView callbacks into a data-bound layout.
 * Playback runs in a separate MusicPlayerService, which this code drives by sending numeric
 * command codes with string payloads. Playback state comes back as EventBus events, filtered to
 * this course and audio source, and these update currentMsgId, the play icon and the seek bar. A
 * single background thread waits for the service and then registers a player callback on resume,
 * and onPause unregisters it. Seek bar drags, speed changes and reward popups are passed back to
 * the presenter.
 */
package com.jalvevel.med.mainmenu.live;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.InputFilter;
import android.text.TextUtils;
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.jalvevel.med.MusicPlayerCallback;
import com.jalvevel.med.MusicPlayerService;
import com.jalvevel.med.R;
import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.config.PlaySpeedConfig;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.FragmentAnchorPerspectiveAudioBinding;
import com.jalvevel.med.information.data.bean.InformationDetailHisRelativeLiveResDto;
import com.jalvevel.med.live.data.bean.MusicInfoBean;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.mainmenu.data.bean.CoursePlaySourceBean;
import com.jalvevel.med.mainmenu.data.bean.CourseShareBean;
import com.jalvevel.med.mainmenu.data.bean.LiveHomePageResDto;
import com.jalvevel.med.mainmenu.data.bean.MusicServiceBean;
import com.jalvevel.med.mainmenu.data.bean.PlayMusicBean;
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
import com.jalvevel.med.utils.KeyboardUtils;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.StringHelper;
import com.jalvevel.med.utils.ToastUtils;
import com.jalvevel.med.utils.ViewUtils;
import com.jalvevel.med.view.BasePopupWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the LiveView for its presenter, as the checked-change listener for the six reward price
 * buttons, and as the ChildViewCallback that wires up views inside the two popups it builds.
 */
public class AnchorPerspectiveAudioFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener, LiveContract.LiveView, BasePopupWindow.ChildViewCallback {

    /**
     * Bundle keys shared by newInstance and onCreate; each is read back with getLong.
     */
    private static final String ARG_LIVE_ID = "ARG_LIVE_ID";
    private static final String ARG_USER_ID = "ARG_USER_ID";
    private static final String ARG_SALER_ID = "ARG_SALER_ID";

    /**
     * Injected through setPresenter, and it must be set before onViewCreated, because initView
     * hands it to all three adapters at construction time.
     */
    private LiveContract.LivePresenter mPresenter;
    private FragmentAnchorPerspectiveAudioBinding mBinding;
    /**
     * Compared with the courseId of every EventBus event and with the liveId in showPlayBarStatus,
     * so only playback for this course reaches the UI.
     */
    private Long mLiveId;
    private Long mUserId;
    private AudioListAdapter mAdapter;
    /**
     * Only pushed into the binding in onResume; no other code here reads it.
     */
    private Long salerId;

    /**
     * Backs hisCourseRv and is filled by showHisCourseData.
     */
    private AudioCourseAdapter mCourseAdapter;//相关直播

    /**
     * Backs hotCourseRv and is filled by showHotCourseData.
     */
    private AudioCourseAdapter mHotAdapter;//相关专辑

    private PptBannerAdapter mPPTAdapter;


    /**
     * PPT hint popup. showPPTHint replaces it with a new window only when none is showing, and
     * onPause dismisses it.
     */
    private BasePopupWindow popupWindow;

    //打赏相关
    private BasePopupWindow rewardWindow;
    /**
     * These reward popup views are assigned only in getChildView, when the reward layout is built,
     * so they are null until showAppreciatedPage has run once.
     */
    private RadioGroup mGroupOne;
    private RadioGroup mGroupTwo;
    /**
     * Free-amount input; its text is parsed and range-checked by the submit button listener in
     * getChildView.
     */
    private EditText mRewardEt;
    private Button mOpenRewardPageBtn;
    private RelativeLayout mSettledPriceLayout;
    private RelativeLayout mEditablePriceLayout;
    private TextView mSwitchOtherPriceTv;
    private TextView mSwitchSettledPriceTv;

    //存储当前正在播放的音频MsgId
    private String currentMsgId = "";

    /**
     * Remote player handle. Every call on it can throw RemoteException, which is caught and
     * printed at each call site. It may still be null until the background task in onResume has
     * assigned it.
     */
    private MusicPlayerService mMusicPlayerService;



    /**
     * A single-thread executor, created in onCreate and shut down with shutdownNow in onDestroy.
     * shutdownNow discards tasks still waiting in the queue.
     */
    private ExecutorService mExecutorService;


    /**
     * All three arguments must be non-null, because Bundle.putLong takes a primitive and unboxing
     * a null Long throws NullPointerException.
     */
    public static AnchorPerspectiveAudioFragment newInstance(Long liveId, Long userId, Long salerId) {
        AnchorPerspectiveAudioFragment fragment = new AnchorPerspectiveAudioFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_LIVE_ID, liveId);
        args.putLong(ARG_USER_ID, userId);
        args.putLong(ARG_SALER_ID, salerId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getLong returns 0 for a missing key, so a bundle built without newInstance leaves the
        // ids at 0 instead of null.
        if (getArguments() != null) {
            mLiveId = getArguments().getLong(ARG_LIVE_ID);
            mUserId = getArguments().getLong(ARG_USER_ID);
            salerId = getArguments().getLong(ARG_SALER_ID);
        }
        // Created here, not in onResume, so repeated resumes reuse one worker and their
        // registration tasks run one after another.
        mExecutorService = Executors.newSingleThreadExecutor();



    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The EventBus registration here pairs with the unregister in onDestroy; the @Subscribe
        // handlers below receive events only between those two calls.
        mBinding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_anchor_perspective_audio, container, false));
        EventBus.getDefault().register(this);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs first because the listeners in initListener touch views and adapters that
        // initView sets up.
        initView();
        initListener();
    }

    private void initListener() {
        // Switches between the introduction panel and the audio list. Exactly one of the two is
        // visible after either radio button is checked.
        mBinding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.course_video_introduce_rb) {
                    mBinding.courseVideoIntroduceLayout.setVisibility(View.VISIBLE);
                    mBinding.courseVideoListRv.setVisibility(View.GONE);
                } else if (i == R.id.course_video_list_rb) {
                    mBinding.courseVideoIntroduceLayout.setVisibility(View.GONE);
                    mBinding.courseVideoListRv.setVisibility(View.VISIBLE);
                }

            }
        });
        // Enforces the trial limit and reports user seeks to the presenter. canSeekPlay is cleared
        // while the thumb is being dragged.
        mBinding.courseSeekPlay.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The trial cut-off applies only when the loaded liveInfo has flag 2. The
                // threshold is 1000 * 60 * 5 = 300000 in the seek bar's units, and the bar's max
                // is set from the service's duration. The toast says the trial has ended and that
                // buying unlocks the full content.
                if (mBinding.getLiveInfo() != null && mBinding.getLiveInfo().getFlag() == 2) {
                    if (seekBar.getProgress() >= 1000 * 60 * 5) {
                        // The reset is posted so that it runs after this progress callback
                        // returns, not inside it.
                        mBinding.videoLayout.post(() -> {
                            mBinding.courseSeekPlay.setProgress(0);
                            mBinding.courseDetailPlayIv.setImageResource(R.drawable.course_audio_play_icon);
                            mBinding.playProgressTv.setText("00:00:00");
                            ToastUtils.show(mActivity, "试听已结束，购买后可收听全部内容");
                        });
                        // Posting the event with code 2 and sending command 260 is the same pair
                        // of steps that onStopTrackingTouch and onPause use when flag is 2.
                        EventBus.getDefault().post(new MusicServiceEvent(2, "AUDIO_SOURCE_COURSE_AUDIO"));
                        try {
                            if (mMusicPlayerService != null) {
                                mMusicPlayerService.sendCommand(260, "");
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // While this is false, the seek handler stops moving the thumb, so a drag is not
                // overwritten by playback progress.
                canSeekPlay = false;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Re-enabled before the checks below, so seek events move the thumb again whether
                // or not the drop is accepted.
                canSeekPlay = true;
                if (mBinding.getLiveInfo() != null && mBinding.getLiveInfo().getFlag() == 2) {
                    // A drop at or past 300000 on a flag-2 course resets the bar and stops the
                    // trial. A drop below that is forwarded as a seek.
                    if (seekBar.getProgress() >= 1000 * 60 * 5) {
                        mBinding.courseSeekPlay.setProgress(0);
                        mBinding.courseDetailPlayIv.setImageResource(R.drawable.course_audio_play_icon);
                        mBinding.playProgressTv.setText("00:00:00");
                        ToastUtils.show(mActivity, "试听已结束，购买后可收听全部内容");
                        EventBus.getDefault().post(new MusicServiceEvent(2, "AUDIO_SOURCE_COURSE_AUDIO"));
                        try {
                            if (mMusicPlayerService != null) {
                                mMusicPlayerService.sendCommand(260, "");
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Hands the dropped position and the currently playing message id to the
                        // presenter, which performs the seek.
                        mPresenter.updateProgress(seekBar.getProgress(), currentMsgId);
                    }
                } else {
                    // Courses with any flag other than 2, and a null liveInfo, have no trial
                    // limit, so every drop is forwarded.
                    mPresenter.updateProgress(seekBar.getProgress(), currentMsgId);
                }
            }
        });


    }

    private void initView() {
        // The loading state stays until showMainData hides it, or until showEmptyPage or
        // showErrorPage replaces it.
        mBinding.exceptionLayout.showLoading();
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        // The adapters keep the presenter passed at this moment; if setPresenter had not yet been
        // called, they hold null.
        mAdapter = new AudioListAdapter(mPresenter);

        mBinding.courseVideoListRv.setLayoutManager(manager);

        mBinding.courseVideoListRv.setAdapter(mAdapter);


        mCourseAdapter = new AudioCourseAdapter(mPresenter);
        mHotAdapter = new AudioCourseAdapter(mPresenter);

        mBinding.hisCourseRv.setAdapter(mCourseAdapter);
        mBinding.hisCourseRv.setLayoutManager(new LinearLayoutManager(mActivity));
        // Nested scrolling is turned off for both related-content lists.
        mBinding.hisCourseRv.setNestedScrollingEnabled(false);


        mBinding.hotCourseRv.setAdapter(mHotAdapter);
        mBinding.hotCourseRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mBinding.hotCourseRv.setNestedScrollingEnabled(false);

        // Read here and again in onResume once the service is ready. While it is null every command
        // below is skipped.
        mMusicPlayerService = JalvevelApplication.getInstance().getMusicPlayerService();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the course on every resume, so the page is refreshed after returning from
        // another screen.
        initData();
        MobclickAgent.onPageStart("audio_detailspage");
        // Binding variables are reset on each resume. selectedIndex goes back to 0, and setSpeed
        // and the completion handler use it as the index into PlaySpeedConfig.SPEEDS.
        mBinding.setLiveHandler(mPresenter);
        mBinding.setSalerId(salerId);
        mBinding.setCourseUserId(mUserId);
        mBinding.setSelectedIndex(0);
        // Registration waits on a background thread until JalvevelApplication.musicServiceReady is
        // true. It polls every 300 ms with no upper bound, and because the executor has a single
        // thread, any later task queues behind this loop. onPause unregisters the same listener,
        // so each resume pairs with one pause.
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
        // Exception code 1 from the exception layout retries the load; every other code is
        // ignored.
        mBinding.exceptionLayout.setOnSynExceptionListaner(exception -> {
            switch (exception) {
                case 1:
                    initData();
                    break;
                default:
                    break;
            }
        });
        // After a one-second delay, if MusicService.playStatus is 255 or 259, the service's
        // current Message is replayed through the presenter. Its obj is cast to MusicServiceBean,
        // and arg1 is passed as the second argument. If the service handle is still null at that
        // moment, nothing happens.
        new Handler().postDelayed(() -> {
            if (MusicService.playStatus == 255 || MusicService.playStatus == 259) {
                try {
                    if (mPresenter != null && mMusicPlayerService != null) {
                        mPresenter.playMusicAt((MusicServiceBean) mMusicPlayerService.getCurrentMessage().obj, mMusicPlayerService.getCurrentMessage().arg1);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }, 1000);
    }


    private void initData() {
        // Results arrive later through showMainData, showAudioData and the other LiveView
        // callbacks.
        mPresenter.loadCourseHome(mLiveId, mUserId);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("audio_detailspage");
        // showLiveIntroduceImgs and showLiveOutlineData only append views, so clearing them here
        // lets the next fill start from empty.
        mBinding.outlineLayout.removeAllViews();
        mBinding.filePathsLayout.removeAllViews();
        // dismissDirectly is the same call used by the hint's own tap handler.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismissDirectly();
        }
        // Skipped when the service was never obtained; the callback is then also not registered,
        // so there is nothing to unregister.
        if (mPlayerListener != null && mMusicPlayerService != null) {
            // Leaving a flag-2 course while currentMsgId is a valid url, as the presenter judges
            // it, sends command 260 and posts the code-2 event. These are the same steps taken
            // when the trial limit is reached.
            if (mBinding.getLiveInfo() != null && mBinding.getLiveInfo().getFlag() == 2 && mPresenter.isValidUrl(currentMsgId)) {
                try {
                    mMusicPlayerService.sendCommand(260, "");
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                EventBus.getDefault().post(new MusicServiceEvent(2, "AUDIO_SOURCE_COURSE_AUDIO"));
            }
            try {
                // This pairs with the registerCallback in the onResume task, so the service does
                // not keep calling back into a paused fragment.
                mMusicPlayerService.unregisterCallback(mPlayerListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Presenter cleanup and EventBus unregistration come before stopping the executor.
        // shutdownNow drops any queued registration tasks.
        mPresenter.onStop();
        EventBus.getDefault().unregister(this);
        mExecutorService.shutdownNow();
    }

    @Override
    public void setPresenter(LiveContract.LivePresenter presenter) {
        // Part of the LiveView contract; it must be called before the view is created, as noted on
        // mPresenter.
        mPresenter = presenter;
    }

    @Override
    public void showLiveIntroduceImgs(String[] imgUrls) {
        // One WebView is appended to filePathsLayout for each url, in array order. An empty array
        // adds nothing.
        for (String mImgUrl : imgUrls) {
            WebView mWebView = new WebView(mActivity);
            mWebView.loadUrl(mImgUrl);
            WebSettings webSettings = mWebView.getSettings();
            // These settings fit each page to the screen width in a single column, with zoom
            // disabled and JavaScript and network images enabled.
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webSettings.setBuiltInZoomControls(false);
            webSettings.setDisplayZoomControls(false);
            webSettings.setSupportZoom(false);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setBlockNetworkImage(false);
            // setMixedContentMode exists only from API 21, so older devices keep their default
            // mixed-content behaviour.
            if (Build.VERSION.SDK_INT >= 21) {
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            mWebView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mBinding.filePathsLayout.addView(mWebView);
        }
    }

    @Override
    public void showLiveOutlineData(String[] outlines) {
        // The loop runs from 1 so that the visible number is the loop index. For example,
        // ["A","B"] produces "1、A" and "2、B", each as a 13sp dark gray TextView with a 15dp bottom
        // margin.
        for (int i = 1; i < outlines.length + 1; i++) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, 0, DensityUtils.dpToPx(mActivity, 15));
            TextView tv = new TextView(mActivity);
            tv.setLayoutParams(lp);
            tv.setTextColor(mActivity.getResources().getColor(R.color.dark_gray));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tv.setText(i + "、" + outlines[i - 1]);
            mBinding.outlineLayout.addView(tv);
        }
    }

    @Override
    public void showSignUpNumPage() {
        // The sign-up list and reward list screens both receive the course id as the LIVE_ID
        // extra.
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
        // Finishing the host activity is how this page navigates back.
        mActivity.finish();
    }

    @Override
    public void showSharePage(CourseShareBean shareBean) {
        // CourseShareBean is passed as an intent extra, so it must be a type that Intent.putExtra
        // accepts.
        Intent intent = new Intent(mActivity, CourseShareActivity.class);
        intent.putExtra("COURSE_SHARE_BEAN", shareBean);
        mActivity.startActivity(intent);
    }

    @Override
    public void showMainData(LiveHomePageResDto data) {
        // Setting liveInfo here is what makes getFlag available to the trial checks in the seek
        // listener and in onPause.
        mBinding.exceptionLayout.hideExceptionView();
        mBinding.setLiveInfo(data);

        // The purchase hint is hidden 3000 ms after the data arrives.
        mBinding.purchaseHintTv.postDelayed(() -> mBinding.purchaseHintTv.setVisibility(View.GONE), 3000);
    }

    @Override
    public void showCollectState(int drawable) {
        // The presenter picks the drawable, and this method only applies it.
        mBinding.collectIv.setImageResource(drawable);
    }

    @Override
    public void showLoginPage() {
        // Finishes after starting login, so going back from the login screen does not return here.
        mActivity.startActivity(new Intent(mActivity, LoginWithVerifyCodeActivity.class));
        mActivity.finish();
    }

    @Override
    public void showErrorMsg(String errMsg) {
        ToastUtils.show(mActivity, errMsg);
    }

    public void setShareEnable() {

    }

    /**
     * Held in a field so that onResume and onPause register and unregister the same instance. On
     * category 260 it sends command 260 back to the service with an empty payload. Other
     * categories are ignored.
     */
    MusicPlayerCallback mPlayerListener = new MusicPlayerCallback.Stub() {
        @Override
        public void onMessage(int category, Message msg) throws RemoteException {
            switch (category) {
                case 260:
                    mMusicPlayerService.sendCommand(260, "");
                    break;
            }
        }
    };

    @Override
    public void showPlayAudioPage(MusicServiceBean serviceBean, String msgId) {
        // Returns without doing anything if either id is null. currentMsgId starts as "" and is
        // replaced by the event handlers and by showPlayBarStatus.
        if (currentMsgId == null || msgId == null) {
            return;
        }
        try {
            if (mMusicPlayerService != null) {
                // Command choice by playStatus. With 255, the same message sends 259, and a
                // different message sends 255 with the bean as JSON. With 259, the same message
                // sends 280, and a different one sends 255 with JSON. With -1 or 260, 255 with
                // JSON is sent. Any other status sends nothing.
                if (MusicService.playStatus == 255) {
                    if (currentMsgId.equals(msgId)) {
                        mMusicPlayerService.sendCommand(259, "");
                    } else {
                        // Gson serialises the whole MusicServiceBean to JSON, and that string is
                        // the payload of command 255.
                        mMusicPlayerService.sendCommand(255, GsonUtils.getGson().toJson(serviceBean));
                    }
                } else if (MusicService.playStatus == 259) {
                    if (currentMsgId.equals(msgId)) {
                        mMusicPlayerService.sendCommand(280, "");
                    } else {
                        mMusicPlayerService.sendCommand(255, GsonUtils.getGson().toJson(serviceBean));
                    }
                } else if (MusicService.playStatus == -1 || MusicService.playStatus == 260) {
                    mMusicPlayerService.sendCommand(255, GsonUtils.getGson().toJson(serviceBean));
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showPPTs(List<String> courseImgUrls) {
        // The same url list feeds both the tagNames binding variable and the banner, and the
        // banner plays automatically.
        mBinding.setTagNames(courseImgUrls);
        mBinding.bannerView.setAutoPlay(true);
        mBinding.bannerView.setImageUrls(courseImgUrls);
    }


    @Override
    public void showUpdate(int progress, int currentPos, int duration, String msgId) {
        // Only acts on updates for the message that is currently playing. The progress value is
        // sent as a decimal string with command 270.
        if (currentMsgId.equals(msgId)) {
            MusicInfoBean item = new MusicInfoBean();
            item.setProgeress(progress);
            item.setDuration(duration);
            item.setCurrentPos(currentPos);
            item.setMsgId(msgId);
            try {
                if (mMusicPlayerService != null) {
                    mMusicPlayerService.sendCommand(270, String.valueOf(progress));
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showPlayBarStatus(String msgId, Long liveId, String source, int drawable, int speedIndex) {
        // liveId and source must be non-null, since equals is called on them. Only this course's
        // audio source updates the bar.
        if (liveId.equals(mLiveId) && source.equals("AUDIO_SOURCE_COURSE_AUDIO")) {
            // Adopts the given message as current, switches to the list tab, shows the player bar
            // and applies the speed icon and index.
            currentMsgId = msgId;
            mBinding.courseVideoListRb.setChecked(true);
            mBinding.videoLayout.setVisibility(View.VISIBLE);
            mBinding.setChecked(true);
            mBinding.courseMultiSpeedIv.setImageResource(drawable);
            mBinding.setSelectedIndex(speedIndex);
            // Uses the pause icon when playStatus is 255 and the play icon for any other status;
            // the event handlers follow the same icon convention.
            mBinding.courseDetailPlayIv.setImageResource(MusicService.playStatus == 255 ?
                    R.drawable.course_audio_pause_icon : R.drawable.course_audio_play_icon);
        }
    }


    @Override
    public void refreshPlayStatus(List<CoursePlaySourceBean> tmp) {
        // Replaces the whole list. refreshSingleMsg instead updates one position.
        mAdapter.setItems(tmp);
    }

    @Override
    public void refreshSingleMsg(List<CoursePlaySourceBean> tmp, int position) {

        // position refers to a row of tmp and is passed through unchanged to the adapter.
        mAdapter.updateItem(tmp, position);
    }

    @Override
    public void showPlayBarPage(int type, String msg) {
        try {
            if (mMusicPlayerService != null) {
                // The presenter supplies both the command code and the payload, and they are
                // forwarded to the service as given.
                mMusicPlayerService.sendCommand(type, msg);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showUserHomePage(Long userId) {
        // Uses the fragment's own startActivity, where most other screens here are launched
        // through mActivity.
        Intent intent = new Intent(this.mActivity, OthersHomeActivity.class);
        intent.putExtra("USER_ID", userId);
        startActivity(intent);
    }

    @Override
    public void getCurrPlayInfo() {
        try {
            if (mPresenter != null && mMusicPlayerService != null) {
                // Passes the obj of the service's current Message to the presenter as a
                // MusicServiceBean.
                mPresenter.playMusic((MusicServiceBean) mMusicPlayerService.getCurrentMessage().obj);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showFullScreenPPtPage(String courseOrgin, Long liveId, ArrayList<String> courseImgUrls,
                                      ArrayList<PlayMusicBean> audioData, Long ownerId, String liveSmallUrl) {
        // LIVE_ORIGIN carries the same source string that the EventBus filters match, so playback
        // started from the full-screen page is still recognised here.
        Intent intent = new Intent(mActivity, FullScreenAudioPPTActivity.class);
        intent.putExtra("LIVE_ORIGIN", "AUDIO_SOURCE_COURSE_AUDIO");
        intent.putExtra("LIVE_ID", liveId);
        intent.putExtra("COURSE_PPT", courseImgUrls);
        intent.putExtra("AUDIO_DATA", audioData);
        intent.putExtra("OWNER_ID", ownerId);
        intent.putExtra("USER_LIVE_BG_URL", liveSmallUrl);
        startActivity(intent);
    }

    @Override
    public void getPlayerInfo(Integer next) {
        try {
            if (mMusicPlayerService != null && mPresenter != null) {
                // The presenter decides the next speed from next and the current bean, and reports
                // back through showSetSpeedPage.
                mPresenter.switchToNextSpeed(next, (MusicServiceBean) mMusicPlayerService.getCurrentMessage().obj);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showSetSpeedPage(String speed, int drawable, int index) {
        // The icon and selectedIndex are updated before command 292 is sent. setSpeed and the
        // completion handler later re-send the speed from that stored index.
        mBinding.courseMultiSpeedIv.setImageResource(drawable);
        mBinding.setSelectedIndex(index);
        try {
            if (mMusicPlayerService != null) {
                mMusicPlayerService.sendCommand(292, speed);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void showHisCourseData(List<InformationDetailHisRelativeLiveResDto> resDtoList) {
        // The same list goes both to the adapter and to the relativeLives binding variable.
        mCourseAdapter.setItems(resDtoList);
        mBinding.setRelativeLives(resDtoList);
    }

    @Override
    public void showHotCourseData(List<InformationDetailHisRelativeLiveResDto> resDtoList) {
        // Mirrors showHisCourseData for the relativeAlbums binding variable and hotCourseRv.
        mHotAdapter.setItems(resDtoList);
        mBinding.setRelativeAlbums(resDtoList);
    }

    @Override
    public void showAudioData(List<CoursePlaySourceBean> coursePlaySourceBeans) {
        mAdapter.setItems(coursePlaySourceBeans);
    }

    @Override
    public void showCourseDetailPage(Class mClass, Long liveId, long isCanPlayCourse) {
        // The target class comes from the presenter. isCanPlayCourse is put under the extra key
        // USER_ID, and the course id under LIVE_ID.
        Intent intent = new Intent(mActivity, mClass);
        intent.putExtra("LIVE_ID", liveId);
        intent.putExtra("USER_ID", isCanPlayCourse);
        mActivity.startActivity(intent);
    }

    @Override
    public void showAlbumDetailPage(String liveTitle, Long liveId) {
        Intent intent = new Intent(mActivity, AlbumDetailActivity.class);
        // The album id goes in under ALBUM_ID and the title under ALBUM_TITLE.
        intent.putExtra("ALBUM_ID", liveId);
        intent.putExtra("ALBUM_TITLE", liveTitle);
        mActivity.startActivity(intent);
    }

    @Override
    public void showBg() {
        // Sets the same checked binding variable that showPlayBarStatus sets.
        mBinding.setChecked(true);
    }

    @Override
    public void showEmptyPage() {
        // Both exception views are shown with the argument false.
        mBinding.exceptionLayout.showEmptyView(false);
    }

    @Override
    public void showErrorPage() {
        mBinding.exceptionLayout.showErrorView(false);
    }

    @Override
    public void setSpeed() {
        try {
            if (mMusicPlayerService != null) {
                // Unboxes selectedIndex directly, so it relies on onResume having set it. The
                // index must be within PlaySpeedConfig.SPEEDS.
                mMusicPlayerService.sendCommand(292, PlaySpeedConfig.SPEEDS[mBinding.getSelectedIndex()]);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parallel to prices: ids[i] is the radio button whose label and submitted amount are
     * prices[i]. getChildView and the submit handler both depend on this pairing.
     */
    private int[] ids = {R.id.information_appreciate_price_rb_1, R.id.information_appreciate_price_rb_2,
            R.id.information_appreciate_price_rb_3, R.id.information_appreciate_price_rb_4,
            R.id.information_appreciate_price_rb_5, R.id.information_appreciate_price_rb_6};

    /**
     * Default amounts, which setRewardPrice overwrites by position.
     */
    private String[] prices = {"5", "20", "50", "80", "100", "200",};

    /**
     * Cleared by onStartTrackingTouch and set again by onStopTrackingTouch; the seek handler
     * checks it before moving the thumb.
     */
    private boolean canSeekPlay = true;

    @Override
    public void showPPTHint() {
        // A new popup is built only when none is showing, so repeated calls do not stack windows.
        if (popupWindow == null || !popupWindow.isShowing()) {
            ViewUtils.measureView(LayoutInflater.from(mActivity).inflate(R.layout.popup_window_ppt_hint_layout, null));
            // The popup is full width and 210dp tall, fully dimmed, not dismissed by the back key
            // and not focusable. The builder passes its inflated view to getChildView, which adds
            // tap-to-dismiss.
            popupWindow = new BasePopupWindow.Builder(mActivity)
                    .setLayoutRes(R.layout.popup_window_ppt_hint_layout)
                    .setWidthHeight(-1, DensityUtils.dpToPx(mActivity, 210))
                    .setDimAmount(1f)
                    .setBackgroundRes(R.style.AnimDown)
                    .setChildViewCallback(this)
                    .setDismissOnBackKey(false)
                    .build();
            popupWindow.setFocusable(false);
            // Anchored to videoLayout at the top of the screen.
            popupWindow.showAtLocation(mBinding.videoLayout, Gravity.TOP, 0, 0);
        }
    }

    //获取打赏金额
    @Override
    public void setRewardPrice(int[] mReward) {
        // Copies by position, so the array may hold at most 6 values; a longer one throws
        // ArrayIndexOutOfBoundsException. For example, {1,2,3} gives prices
        // "1","2","3","80","100","200". Labels are read when the popup is built, so only later
        // popups show the new amounts.
        for (int i = 0; i < mReward.length; i++) {
            prices[i] = "" + mReward[i];
        }
    }

    //调出打赏页面
    @Override
    public void showAppreciatedPage() {
        // The layout is inflated and measured once so that the window can be sized to the
        // content's measured width and height.
        if (rewardWindow == null || !rewardWindow.isShowing()) {
            final View mView = LayoutInflater.from(mActivity).inflate(R.layout.popup_window_appreciated_layout, null);
            ViewUtils.measureView(mView);
            rewardWindow = new BasePopupWindow.Builder(mActivity)
                    .setLayoutRes(R.layout.popup_window_appreciated_layout)
                    .setWidthHeight(mView.getMeasuredWidth(), mView.getMeasuredHeight())
                    .setDimAmount(0.5f)
                    .setBackgroundRes(R.style.AnimUp)
                    .setChildViewCallback(this)
                    .build();
            // Centred over videoLayout with half dimming.
            rewardWindow.showAtLocation(mBinding.videoLayout, Gravity.CENTER, 0, 0);
        }
    }

    //视频或音频开始播放
    @Subscribe
    public void onEvent(MusicServicePlayEvent event) {
        // EventBus delivers on the posting thread by default, so UI work is posted to a view to
        // run on the main thread. Events for other sources or courses are ignored, and source and
        // courseId must be non-null.
        if (event != null && event.origin.equals("AUDIO_SOURCE_COURSE_AUDIO") && event.courseId.equals(mLiveId)) {
            // The id is stored after StringHelper.stripYzPrefix, the same transform that the
            // pause, stop and seek handlers apply.
            currentMsgId = StringHelper.stripYzPrefix(event.msgId);
            mBinding.courseVideoListRv.post(new Runnable() {
                @Override
                public void run() {
                    // Reads currentMsgId when the runnable runs, not when it was posted, so a
                    // later event can change which id is marked.
                    mPresenter.markAudioPlaying(currentMsgId);
                    mBinding.videoLayout.setVisibility(View.VISIBLE);
                    mBinding.courseDetailPlayIv.setImageResource(R.drawable.course_audio_pause_icon);
                }
            });
            LogUtils.debug("tag", "MusicServicePlayEvent");
        }
    }

    @Subscribe
    public void onEvent(MusicCompleteEvent event) {
        // When a track completes, the chosen speed is re-sent with command 292. A null
        // selectedIndex falls back to index 0.
        if (event != null && event.origin.equals("AUDIO_SOURCE_COURSE_AUDIO") && event.courseId.equals(mLiveId)) {
            if (mMusicPlayerService != null) {
                try {
                    if (mMusicPlayerService != null) {
                        mMusicPlayerService.sendCommand(292,
                                PlaySpeedConfig.SPEEDS[mBinding.getSelectedIndex() == null ? 0 : mBinding.getSelectedIndex()]);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //视频或音频暂停
    @Subscribe
    public void onEvent(MusicServicePauseEvent event) {
        if (event != null && event.origin.equals("AUDIO_SOURCE_COURSE_AUDIO") && event.courseId.equals(mLiveId)) {
            // Updates currentMsgId the same way the play handler does, then marks the item paused
            // and shows the play icon on the main thread.
            currentMsgId = StringHelper.stripYzPrefix(event.msgId);
            mBinding.courseVideoListRv.post(new Runnable() {
                @Override
                public void run() {
                    mPresenter.markAudioPaused(currentMsgId);
                    mBinding.courseDetailPlayIv.setImageResource(R.drawable.course_audio_play_icon);
                }
            });
            LogUtils.debug("tag", "MusicServicePauseEvent");
        }
    }

    //重置视频或音频
    @Subscribe
    public void onEvent(MusicServiceStopEvent event) {
        if (event != null && event.origin.equals("AUDIO_SOURCE_COURSE_AUDIO") && event.courseId.equals(mLiveId)) {
            // Resets the seek bar, the time label and the presenter's status for the stopped
            // message.
            currentMsgId = StringHelper.stripYzPrefix(event.msgId);
            mBinding.courseVideoListRv.post(() -> {
                mPresenter.clearAudioStatus(currentMsgId);
                mBinding.courseSeekPlay.setProgress(0);
                mBinding.courseDetailPlayIv.setImageResource(R.drawable.course_audio_play_icon);
                mBinding.playProgressTv.setText("00:00:00");
            });
            LogUtils.debug("tag", "MusicServiceStopEvent");
        }
    }

    //播放进度更新
    @Subscribe
    public void onEvent(MusicServiceSeekEvent event) {
        if (event != null && event.origin.equals("AUDIO_SOURCE_COURSE_AUDIO") && event.courseId.equals(mLiveId)) {
            LogUtils.debug("tag", "MusicServiceSeekPlayEvent");
            // Progress for any message other than the current one is dropped.
            if (StringHelper.stripYzPrefix(event.infoBean.getMsgId()).equals(currentMsgId)) {
                mBinding.videoLayout.post(() -> {
                    // The max is set from duration before progress, so a progress value above the
                    // previous max is not clamped. The text label keeps updating even while the
                    // thumb is held.
                    mPresenter.syncAudioStatus(StringHelper.stripYzPrefix(event.infoBean.getMsgId()));
                    mBinding.audioDurationTv.setText(DateUtil.formatDurationHms(event.infoBean.getDuration()));
                    mBinding.courseSeekPlay.setMax(event.infoBean.getDuration());
                    if (canSeekPlay) {
                        mBinding.courseSeekPlay.setProgress(event.infoBean.getProgeress());
                    }
                    mBinding.playProgressTv.setText(DateUtil.formatDurationHms(event.infoBean.getProgeress()));
                });
            }
        }
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        // Only the reward layout wires its price buttons. Button i is labelled prices[i] followed
        // by 元, and this fragment is its checked-change listener.
        if (layoutResId == R.layout.popup_window_appreciated_layout) {
            final RadioButton[] radios = new RadioButton[ids.length];
            for (int i = 0; i < ids.length; i++) {
                radios[i] = view.findViewById(ids[i]);
                radios[i].setOnCheckedChangeListener(this);
                radios[i].setText(prices[i] + "元");
            }
            mGroupOne = view.findViewById(R.id.information_appreciate_price_line_one_rg);
            mGroupTwo = view.findViewById(R.id.information_appreciate_price_line_two_rg);
            mEditablePriceLayout = view.findViewById(R.id.editable_price_layout);
            mSettledPriceLayout = view.findViewById(R.id.settled_price_layout);
            mSwitchOtherPriceTv = view.findViewById(R.id.switch_other_price_tv);
            mSwitchSettledPriceTv = view.findViewById(R.id.switch_settled_price_tv);
            mRewardEt = view.findViewById(R.id.information_appreciate_price_et);
            // DecimalInputFilter limits the input to at most 5 decimal places.
            mRewardEt.setFilters(new InputFilter[]{new DecimalInputFilter()
                    .withMaxDecimals(5)});
            // Switching to the fixed prices hides the free-amount layout and closes the keyboard
            // if it is open.
            mSwitchSettledPriceTv.setOnClickListener(v -> {
                mSettledPriceLayout.setVisibility(View.VISIBLE);
                mEditablePriceLayout.setVisibility(View.GONE);
                if (KeyboardUtils.isSoftInputVisible(mRewardEt)) {
                    KeyboardUtils.hideSoftInput(mRewardEt);
                }
            });
            // Switching to a free amount only swaps layout visibility; any checked price stays
            // checked but is ignored while this layout is showing.
            mSwitchOtherPriceTv.setOnClickListener(v -> {
                mSettledPriceLayout.setVisibility(View.GONE);
                mEditablePriceLayout.setVisibility(View.VISIBLE);
            });
            mOpenRewardPageBtn = view.findViewById(R.id.open_reward_page_btn);
            // The popup is dismissed first, and the amount is then taken from whichever layout is
            // visible. A fixed price needs a checked button, and a free amount must pass the range
            // checks.
            mOpenRewardPageBtn.setOnClickListener(v -> {
                if (rewardWindow != null && rewardWindow.isShowing()) {
                    rewardWindow.dismiss();
                }
                if (mSettledPriceLayout.getVisibility() == View.VISIBLE) {
                    //固定金额
                    if ((mGroupOne.getCheckedRadioButtonId() == -1) &&
                            (mGroupTwo.getCheckedRadioButtonId() == -1)) {
                        showErrorMsg("请选择打赏金额！");
                    } else {
                        // The checked id is matched back to its index in ids. If nothing matches,
                        // price stays "" and is still passed to submitReward.
                        int pos = -1;
                        String price = "";
                        // Row one is checked first. onCheckedChanged clears the other row, so at
                        // most one row should hold a selection.
                        if (mGroupOne.getCheckedRadioButtonId() != -1) {
                            if (rewardWindow != null) {
                                rewardWindow.dismiss();
                            }
                            for (int i = 0; i < ids.length; i++) {
                                if (mGroupOne.getCheckedRadioButtonId() == ids[i]) {
                                    pos = i;
                                    break;
                                }
                            }
                            if (pos != -1) {
                                price = prices[pos];
                            }
                            mPresenter.submitReward(price);
                        } else if (mGroupTwo.getCheckedRadioButtonId() != -1) {
                            if (rewardWindow != null) {
                                rewardWindow.dismiss();
                            }
                            for (int i = 0; i < ids.length; i++) {
                                if (mGroupTwo.getCheckedRadioButtonId() == ids[i]) {
                                    pos = i;
                                    break;
                                }
                            }
                            if (pos != -1) {
                                price = prices[pos];
                            }
                            mPresenter.submitReward(price);
                        }
                    }
                } else if (mEditablePriceLayout.getVisibility() == View.VISIBLE) {
                    //自定义金额
                    String rewardNum = mRewardEt.getText().toString();
                    // Rule: empty, or parsed value ≤ 0, is rejected; a value > 200 gets the 200
                    // limit message; otherwise the raw text is submitted. For example, "0.5" and
                    // "200" pass, and "200.01" is rejected.
                    if (TextUtils.isEmpty(rewardNum) || Double.parseDouble(rewardNum) <= 0) {
                        showErrorMsg("请输入正确金额！");
                    } else if (Double.parseDouble(rewardNum) > 200) {
                        showErrorMsg("赞赏金额不可超过200元！");
                    } else {
                        mPresenter.submitReward(mRewardEt.getText().toString());
                    }
                }
            });
        } else if (layoutResId == R.layout.popup_window_ppt_hint_layout) {
            // Tapping anywhere on the hint's root dismisses it.
            RelativeLayout mRootLayout = view.findViewById(R.id.root_layout);
            mRootLayout.setOnClickListener(v -> {
                if (popupWindow != null) {
                    popupWindow.dismissDirectly();
                }
            });
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Buttons 1–3 clear row two and buttons 4–6 clear row one, so the two RadioGroups behave
        // as one six-way choice. The clearing happens whether isChecked is true or false.
        switch (compoundButton.getId()) {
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

}
