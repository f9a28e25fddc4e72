/*
 * Shows a live-room homepage from the listener's side, rendering room data, outline, intro pages,
 * slides, related courses and reward prices that the presenter pushes through the LiveMainMenuView
 * callbacks into the data-bound layout. An audio play bar drives a music player service through
 * numeric commands. EventBus play, pause, stop, complete and seek events reach the play bar only
 * when their origin is the ended-live-room source and their liveId matches this room; seek events
 * also report progress to the presenter. onResume loads the room, waits on a background executor
 * until the application reports the music service ready, then registers a player callback, and
 * after one second re-attaches any current track. onPause and onDestroy undo this. Reward and
 * slide-hint popups are built with BasePopupWindow, whose child-view callback wires their
 * controls.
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
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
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

import cn.leancloud.chatkit.utils.LCIMConstants;

import com.umeng.analytics.MobclickAgent;
import com.jalvevel.med.R;
import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.MusicPlayerCallback;
import com.jalvevel.med.MusicPlayerService;
import com.jalvevel.med.config.PlaySpeedConfig;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.LiveRoomListenerPerspectiveBinding;
import com.jalvevel.med.information.data.bean.InformationDetailHisRelativeLiveResDto;
import com.jalvevel.med.live.AnchorPerspectiveEndedLiveRoomActivity;
import com.jalvevel.med.live.AnchorPerspectiveLiveRoomActivity;
import com.jalvevel.med.live.ListenerPerspectiveEndedLiveRoomActivity;
import com.jalvevel.med.live.ListenerPerspectiveLiveRoomActivity;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.mainmenu.MainMenuActivity;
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
import com.jalvevel.med.utils.ToastUtils;
import com.jalvevel.med.utils.ViewUtils;
import com.jalvevel.med.view.AppBarStateListener;
import com.jalvevel.med.view.BasePopupWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 听课者视角直播间界面
 */
public class LiveRoomListenerPerspectiveFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener, LiveMainMenuContract.LiveMainMenuView, BasePopupWindow.ChildViewCallback {

    /**
     * Bundle keys written by newInstance and read back in onCreate, so both sides must use these
     * same constants.
     */
    private static final String ARG_FROM_SHARE_PAGE = "ARG_FROM_SHARE_PAGE";
    private static final String ARG_LIVE_ID = "ARG_LIVE_ID";
    private static final String ARG_SALER_ID = "ARG_SALER_ID";
    /**
     * Created in onCreateView; every view access goes through it, so view callbacks rely on
     * onCreateView having run.
     */
    private LiveRoomListenerPerspectiveBinding mBinding;
    /**
     * Injected through setPresenter, which must happen before onViewCreated because both course
     * adapters are built with this reference there.
     */
    private LiveMainMenuContract.LiveMainMenuPresenter mPresenter;
    /**
     * Boxed id read from the arguments. Events are matched against it with equals, so it stays
     * null if the fragment has no arguments.
     */
    private Long liveId;
    /**
     * Separate adapter instances back the two course lists so that setting one list's items never
     * replaces the other's.
     */
    private CourseAdapter mCourseAdapter;
    private CourseAdapter mHotAdapter;
    private PptBannerAdapter mPPTAdapter;


    /**
     * The reward popup's controls below are looked up in getChildView each time that popup is
     * inflated, and stay null until the popup has been shown once.
     */
    private RadioGroup mGroupOne;
    private RadioGroup mGroupTwo;
    private RelativeLayout mSettledPriceLayout;
    private RelativeLayout mEditablePriceLayout;
    private Button mOpenRewardPageBtn;
    private TextView mSwitchOtherPriceTv;
    private TextView mSwitchSettledPriceTv;
    private EditText mRewardEt;
    /**
     * Bound into the layout as the room id in onResume.
     */
    private Long salerId;

    /**
     * Reward popup, rebuilt only when there is none or the previous one is no longer showing.
     */
    private BasePopupWindow rewardWindow;
    /**
     * Slide-hint popup; the scroll listener and onPause both dismiss it directly.
     */
    private BasePopupWindow popupWindow;
    /**
     * First fetched in onViewCreated and fetched again on the executor thread once the service is
     * ready, so it can be null early; each use checks it first.
     */
    private MusicPlayerService mMusicPlayerService;
    /**
     * Single worker created in onCreate so it exists before the first onResume, and shut down with
     * shutdownNow in onDestroy.
     */
    private ExecutorService executorService;
    /**
     * Id of the message the play bar reflects; starts empty, not null, and is updated by play,
     * pause and stop events and showPlayBarStatus. showPlayAudioPage compares against it.
     */
    private String currentMsgId = "";
    /**
     * When true, showPreviousPage starts the main menu before finishing the host activity.
     */
    private boolean isFromSharePage;
    // 滑进度条动定位听课记录
    private boolean canSeekPlay = true;
    // 打赏的RadioButton id
    private int ids[] = {R.id.information_appreciate_price_rb_1,
            R.id.information_appreciate_price_rb_2,
            R.id.information_appreciate_price_rb_3,
            R.id.information_appreciate_price_rb_4,
            R.id.information_appreciate_price_rb_5,
            R.id.information_appreciate_price_rb_6};
    // 打赏的RadioButton 数值
    private String prices[] = {"5", "20", "50", "80", "100", "200"};

    /**
     * liveId and salerId are unboxed by putLong, so both must be non-null here.
     */
    public static LiveRoomListenerPerspectiveFragment newInstance(Long liveId, Long salerId, boolean isFromSharePage) {
        LiveRoomListenerPerspectiveFragment live_fragment = new LiveRoomListenerPerspectiveFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_LIVE_ID, liveId);
        args.putLong(ARG_SALER_ID, salerId);
        args.putBoolean(ARG_FROM_SHARE_PAGE, isFromSharePage);
        live_fragment.setArguments(args);
        return live_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the ids stay null and isFromSharePage stays false.
        if (getArguments() != null) {
            liveId = getArguments().getLong(ARG_LIVE_ID);
            salerId = getArguments().getLong(ARG_SALER_ID);
            isFromSharePage = getArguments().getBoolean(ARG_FROM_SHARE_PAGE);
        }
        executorService = Executors.newSingleThreadExecutor();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Used both by onResume and by the retry branch of the exception listener. Results come back
     * through the view callbacks such as showMainData, showEmptyPage or showErrorPage.
     */
    private void initData() {
        mPresenter.loadLiveRoom(liveId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_room_listener_perspective, container, false);
        mBinding = DataBindingUtil.bind(view);
        // Registered here and unregistered only in onDestroy, so events keep arriving while the
        // fragment is paused.
        EventBus.getDefault().register(this);
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading stays visible until showMainData hides it or the empty or error page replaces
        // it.
        mBinding.syncExceptionLayout.showLoading();
        mMusicPlayerService = JalvevelApplication.getInstance().getMusicPlayerService();
        // Both adapters hold the presenter, so item clicks in either list are handled by it.
        mCourseAdapter = new CourseAdapter(mPresenter);
        mHotAdapter = new CourseAdapter(mPresenter);

        mBinding.hisCourseRv.setAdapter(mCourseAdapter);
        mBinding.hisCourseRv.setLayoutManager(new LinearLayoutManager(mActivity));
        // Disabling nested scrolling lets the list scroll as part of the outer NestedScrollView
        // instead of on its own.
        mBinding.hisCourseRv.setNestedScrollingEnabled(false);

        mBinding.hotCourseRv.setAdapter(mHotAdapter);
        mBinding.hotCourseRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mBinding.hotCourseRv.setNestedScrollingEnabled(false);

        mBinding.coursePlaySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags write the time label here; programmatic progress goes through
                // updateSeekBar, which writes the label itself.
                if (fromUser) {
                    mBinding.playProgressTv.setText(DateUtil.formatDuration(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops updateSeekBar from moving the thumb while the user is dragging it.
                canSeekPlay = false;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Re-enables playback-driven thumb updates before the seek is issued. Rooms whose
                // info flag is 2 also get the presenter's page index moved to the dropped
                // position.
                canSeekPlay = true;
                if (mBinding.getLiveInfo() != null) {
                    if (mBinding.getLiveInfo().getFlag() == 2) {
                        mPresenter.setPageIndex(seekBar.getProgress());
                    }
                }
                // Progress uses the same units as the bar's max, which showPlayBarStatus and
                // showPlayAudioPage set from the track duration.
                mPresenter.seekTo(seekBar.getProgress());
            }
        });
        mBinding.appBarLayout.addOnOffsetChangedListener(new AppBarStateListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, OffsetState offsetState) {
                // Only the fully expanded and fully collapsed states switch icons; intermediate
                // offsets leave the last icon set in place.
                if (offsetState == OffsetState.EXPANDED) {
                    setIcon(0);
                } else if (offsetState == OffsetState.COLLAPSED) {
                    setIcon(1);
                }
            }
        });

        mBinding.nestScrollView.setOnScrollChangeListener((NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) -> {
            // Any scroll that leaves a nonzero scrollY closes an open slide hint. A scroll that
            // ends exactly at the top does not.
            if (Math.abs(scrollY) > 0 && popupWindow != null) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismissDirectly();
                }

            }

        });
    }

    @Override
    public void setPresenter(LiveMainMenuContract.LiveMainMenuPresenter presenter) {
        mPresenter = presenter;
    }


    @Override
    public void showLiveIntroduceImgs(String[] urls) {
        // Appends one full-width WebView per URL to detailLayout, and an empty array adds nothing.
        // onPause removes them all, so pages are not duplicated when onResume reloads the room.
        for (String url : urls) {
            WebView webView = new WebView(mActivity);
            webView.loadUrl(url);
            WebSettings ws = webView.getSettings();
            ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            ws.setBuiltInZoomControls(false);
            ws.setDisplayZoomControls(false);
            ws.setSupportZoom(false);
            ws.setUseWideViewPort(true);
            ws.setLoadWithOverviewMode(true);
            ws.setJavaScriptEnabled(true);
            ws.setBlockNetworkImage(false);
            // setMixedContentMode is only available from API level 21, so older devices keep the
            // default.
            if (Build.VERSION.SDK_INT >= 21) {
                ws.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            // Matching parent width and wrapping content height stacks the pages vertically at
            // their natural height.
            webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            mBinding.detailLayout.addView(webView);
        }
    }

    @Override
    public void showLiveOutlineData(String[] outlines) {
        // Numbers the items from 1 while indexing from 0: for {"A","B"} the loop produces "1、A"
        // and "2、B", each with a 15dp bottom margin.
        for (int i = 1; i < outlines.length + 1; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, DensityUtils.dp2px(mActivity, 15));
            TextView textview = new TextView(mActivity);
            textview.setLayoutParams(params);
            textview.setTextColor(mActivity.getResources().getColor(R.color.dark_gray));
            textview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textview.setText(i + "、" + outlines[i - 1]);
            mBinding.outlineLayout.addView(textview);
        }
    }

    @Override
    public void showCourseDetailPage(Class toClass, Long liveId, long salerId) {
        // The extra keys must match what the target detail activity reads; the target class is
        // chosen by the presenter.
        Intent intent = new Intent(mActivity, toClass);
        intent.putExtra("LIVE_ID", liveId);
        intent.putExtra("USER_ID", salerId);
        mActivity.startActivity(intent);
    }

    @Override
    public void showAlbumDetailPage(String albumTitle, Long albumId) {
        Intent intent = new Intent(mActivity, AlbumDetailActivity.class);
        intent.putExtra("ALBUM_ID", albumId);
        intent.putExtra("ALBUM_TITLE", albumTitle);
        mActivity.startActivity(intent);

    }

    @Override
    public void showAudioData(List<CoursePlaySourceBean> data, int recordSeconds) {
        // The sources go to the binding and the total length is shown formatted, before any
        // playback starts.
        mBinding.setCoursePlaySources(data);
        mBinding.audioDurationTv.setText(DateUtil.formatDuration(recordSeconds));
    }

    @Override
    public void showBg() {
        // Sets the binding's followed flag to true, the same value showPlayBarStatus sets.
        mBinding.setFollowed(Boolean.valueOf(true));
    }

    @Override
    public void showEmptyPage() {
        mBinding.syncExceptionLayout.showEmpty(R.layout.live_room_empty_layout);
    }

    @Override
    public void showErrorPage() {
        mBinding.syncExceptionLayout.showErrorView(false);
    }

    @Override
    public void showStopMusicPage() {
        // Posts a MusicServiceEvent with code 2 for the course-video source before sending command
        // 260. It then resets the bar to the play icon, zero time and zero progress, and shows a
        // long toast.
        EventBus.getDefault().post(new MusicServiceEvent(2, "AUDIO_SOURCE_COURSE_VIDEO"));
        try {
            if (mMusicPlayerService != null) {
                mMusicPlayerService.sendCommand(260, "");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        mBinding.playIv.setImageResource(R.drawable.course_audio_play_icon);
        mBinding.playProgressTv.setText("00:00:00");
        mBinding.coursePlaySeekBar.setProgress(0);
        ToastUtils.showLong(mActivity, "试听已结束，购买后可收听全部内容");

    }

    @Override
    public void showPPTHint() {
        // A new hint window is built whenever none is showing. It is full width and 210dp tall,
        // fully dimmed, not touchable and not focusable.
        if (popupWindow == null || !popupWindow.isShowing()) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.popup_window_ppt_hint_layout, null);
            ViewUtils.measureView(view);
            popupWindow = new BasePopupWindow.Builder(mActivity)
                    .setLayoutRes(R.layout.popup_window_ppt_hint_layout)
                    .setWidthHeight(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(mActivity, 210))
                    .setDimAmount(1.0f)
                    .setBackgroundRes(R.style.AnimDown)
                    .setChildViewCallback(this)
                    .setTouchable(false)
                    .build();
            popupWindow.setFocusable(false);
            // Anchored to the top of the root exception layout.
            popupWindow.showAtLocation(mBinding.syncExceptionLayout, Gravity.TOP, 0, 0);
        }
    }

    @Override
    public void showPreviousPage() {
        // Launching the main menu first leaves an activity to return to once the host finishes.
        if (isFromSharePage) {
            Intent intent = new Intent(mActivity, MainMenuActivity.class);
            mActivity.startActivity(intent);
        }
        mActivity.finish();
    }

    @Override
    public void setRewardPrice(int[] priceArray) {
        // Overwrites the default amounts by index. Labels only change on reward popups inflated
        // afterwards, because getChildView reads prices when it builds the buttons.
        for (int i = 0; i < priceArray.length; i++) {
            prices[i] = priceArray[i] + "";
        }
    }

    @Override
    public void showAppreciatedPage() {
        if (rewardWindow == null || !rewardWindow.isShowing()) {
            // Measuring the inflated layout first lets the window take the layout's own measured
            // width and height.
            View view = LayoutInflater.from(mActivity).inflate(R.layout.popup_window_appreciated_layout, null);
            ViewUtils.measureView(view);
            rewardWindow = new BasePopupWindow.Builder(mActivity)
                    .setLayoutRes(R.layout.popup_window_appreciated_layout)
                    .setWidthHeight(view.getMeasuredWidth(), view.getMeasuredHeight())
                    .setDimAmount(0.5f)
                    .setBackgroundRes(R.style.AnimUp)
                    .setChildViewCallback(this)
                    .build();
            // Centered over the root layout at half dim.
            rewardWindow.showAtLocation(mBinding.syncExceptionLayout, Gravity.CENTER, 0, 0);
        }
    }

    // 进入课程分享界面
    @Override
    public void showSharePage(CourseShareBean courseShareBean) {
        Intent intent = new Intent(mActivity, CourseShareActivity.class);
        intent.putExtra("COURSE_SHARE_BEAN", courseShareBean);
        mActivity.startActivity(intent);
    }

    @Override
    public void showMainData(LiveHomePageResDto liveHomePageResDto) {
        // Hides loading or error state, then binds the room info that the seek, stop and pause
        // logic later reads for its flag.
        mBinding.syncExceptionLayout.hideExceptionView();
        mBinding.setLiveInfo(liveHomePageResDto);
        // The purchase hint disappears three seconds after data arrives.
        mBinding.purchaseHintTv.postDelayed(() -> mBinding.purchaseHintTv.setVisibility(View.GONE), 3000);
    }

    @Override
    public void showCollectState(int collectDrawableId) {
        // The presenter decides which drawable reflects the collected state.
        mBinding.collectIv.setImageResource(collectDrawableId);
    }

    @Override
    public void showReportPage(String title, String label, Long liveId) {
        Intent intent = new Intent(mActivity, LiveRoomReportActivity.class);
        intent.putExtra("LIVE_TITLE", title);
        intent.putExtra("LIVE_LABEL", label);
        intent.putExtra("LIVE_ID", liveId);
        mActivity.startActivity(intent);
    }

    @Override
    public void showLoginPage() {
        // Finishing the host makes the login screen replace this room rather than sit above it.
        mActivity.startActivity(new Intent(mActivity, LoginWithVerifyCodeActivity.class));
        mActivity.finish();
    }

    @Override
    public void showErrorMsg(String message) {
        ToastUtils.showShort(mActivity, message);
    }

    @Override
    public void showUserHomePage(Long userId) {
        Intent intent = new Intent(mActivity, OthersHomeActivity.class);
        intent.putExtra("USER_ID", userId);
        // Launched through the fragment's own startActivity, while most other navigation here goes
        // through mActivity.
        startActivity(intent);
    }

    @Override
    public void showAnchorLiveRoom(String conversationId, Integer role, String title, Integer listenerCount, Long liveStartTime, Long liveId, Integer liveStatus, String label, Integer firstInFlag, Integer listenLiveFlag, int speedPos, Long userId) {
        Intent intent = null;
        // A listenLiveFlag of 1 selects the ended-room screen. All boxed Integer and Long
        // arguments are unboxed here or by the Bundle puts, so they must be non-null.
        if (listenLiveFlag == 1) {
            intent = new Intent(mActivity, AnchorPerspectiveEndedLiveRoomActivity.class);
        } else {
            intent = new Intent(mActivity, AnchorPerspectiveLiveRoomActivity.class);
        }
        // The bundle keys are shared with showListenerLiveRoom so that both anchor and listener
        // rooms read the same extras.
        Bundle bundle = new Bundle();
        bundle.putString(LCIMConstants.CONVERSATION_ID, conversationId);
        bundle.putString("LIVE_LABEL", label);
        bundle.putInt("ROLE", role);
        bundle.putString("LIVE_TITLE", title);
        bundle.putInt("LIVE_LISTENER_COUNT", listenerCount);
        bundle.putInt("LIVE_STATUS", liveStatus);
        bundle.putLong("LIVE_START_TIME", liveStartTime);
        bundle.putLong("LIVE_ID", liveId);
        bundle.putInt("FIRST_IN_FLAG", firstInFlag);
        bundle.putInt("SPEED_POS", speedPos);
        bundle.putLong("OWNER_ID", userId);
        intent.putExtras(bundle);

        startActivity(intent);
    }

    @Override
    public void showListenerLiveRoom(String conversationId, Integer role, String title, Integer listenerCount, Long liveStartTime, Long liveId, Integer liveStatus, String label, Integer firstInFlag, Integer listenLiveFlag, int speedPos, Long userId) {
        Intent intent = null;
        // Same selection and bundle layout as showAnchorLiveRoom, but targeting the listener-side
        // room screens.
        if (listenLiveFlag == 1) {
            intent = new Intent(mActivity, ListenerPerspectiveEndedLiveRoomActivity.class);
        } else {
            intent = new Intent(mActivity, ListenerPerspectiveLiveRoomActivity.class);
        }
        Bundle bundle = new Bundle();
        bundle.putString(LCIMConstants.CONVERSATION_ID, conversationId);
        bundle.putString("LIVE_LABEL", label);
        bundle.putInt("ROLE", role);
        bundle.putString("LIVE_TITLE", title);
        bundle.putInt("LIVE_LISTENER_COUNT", listenerCount);
        bundle.putInt("LIVE_STATUS", liveStatus);
        bundle.putLong("LIVE_START_TIME", liveStartTime);
        bundle.putLong("LIVE_ID", liveId);
        bundle.putInt("FIRST_IN_FLAG", firstInFlag);
        bundle.putInt("SPEED_POS", speedPos);
        bundle.putLong("OWNER_ID", userId);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    //隐藏分享功能
    public void setShareEnable() {
        // Both icons are hidden and the share icon, collect text and share layout are disabled as
        // well.
        mBinding.liveRoomShareIv.setVisibility(View.GONE);
        mBinding.liveRoomReportIv.setVisibility(View.GONE);
        mBinding.liveRoomShareIv.setEnabled(false);
        mBinding.collectTv.setEnabled(false);
        mBinding.shareLayout.setEnabled(false);
    }

    @Override
    public void showPPTs(ArrayList<String> urlList) {
        // Tags are bound for the layout, and the banner gets the same URLs with auto-play on.
        mBinding.setTags(urlList);
        mBinding.bannerView.setAutoPlay(true);
        mBinding.bannerView.setImageUrls(urlList);
    }

    @Subscribe
    public void onEvent(MusicServicePlayEvent event) {
        // Each event handler below acts only for the ended-live-room origin and this room's
        // liveId. Both event fields must be non-null, since equals is called on them.
        if (event != null) {
            if (event.origin.equals("AUDIO_SOURCE_ENDED_LIVE_ROOM")) {
                if (event.liveId.equals(liveId)) {
                    // Records which message is playing so showPlayAudioPage can tell a resume from
                    // a new track, and switches to the pause icon.
                    currentMsgId = event.msgId;
                    mBinding.playIv.setImageResource(R.drawable.course_audio_pause_icon);
                }
            }
        }
    }

    @Subscribe
    public void onEvent(MusicServicePauseEvent event) {
        if (event != null) {
            if (event.origin.equals("AUDIO_SOURCE_ENDED_LIVE_ROOM")) {
                if (event.liveId.equals(liveId)) {
                    // Keeps the current message id in step with the service and shows the play
                    // icon again.
                    currentMsgId = event.msgId;
                    mBinding.playIv.setImageResource(R.drawable.course_audio_play_icon);
                }
            }
        }
    }

    @Subscribe
    public void onEvent(MusicCompleteEvent event) {
        if (event != null) {
            if (event.origin.equals("AUDIO_SOURCE_ENDED_LIVE_ROOM")) {
                if (event.liveId.equals(liveId)) {
                    // When a track completes, resends command 292 with the SPEEDS entry at the
                    // binding's status index. A null status falls back to index 0.
                    try {
                        if (mMusicPlayerService != null) {
                            mMusicPlayerService.sendCommand(292, (PlaySpeedConfig.SPEEDS
                                    [mBinding.getStatus() == null ? 0 : mBinding.getStatus()]));
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Subscribe
    public void onEvent(MusicServiceStopEvent event) {
        if (event != null) {
            if (event.origin.equals("AUDIO_SOURCE_ENDED_LIVE_ROOM")) {
                if (event.liveId.equals(liveId)) {
                    currentMsgId = event.msgId;
                    // Resets the bar to the start. Rooms flagged 2 also get a short toast.
                    mBinding.coursePlaySeekBar.setProgress(0);
                    mBinding.playProgressTv.setText("00:00:00");
                    mBinding.playIv.setImageResource(R.drawable.course_audio_play_icon);
                    if (mBinding.getLiveInfo() != null) {
                        if (mBinding.getLiveInfo().getFlag() == 2) {
                            ToastUtils.showShort(mActivity, "试听已结束，购买后可收听全部内容");
                        }
                    }
                }
            }
        }
    }

    @Subscribe
    public void onEvent(MusicServiceSeekEvent event) {
        if (event != null) {
            if (event.origin.equals("AUDIO_SOURCE_ENDED_LIVE_ROOM")) {
                if (event.liveId.equals(liveId)) {
                    // Posting to the seek bar's queue runs saveField on the main thread. The event
                    // is captured by the Runnable and read when it runs.
                    mBinding.coursePlaySeekBar.post(new Runnable() {
                        @Override
                        public void run() {
                            LogUtils.d("tag", "event msgId : " + event.infoBean.getMsgId() + " progress : " + event.infoBean.getProgeress());
                            mPresenter.saveField(event.infoBean.getProgeress(), event.infoBean.getMsgId());
                        }
                    });
                }
            }
        }
    }


    @Override
    public void showPlayAudioPage(MusicServiceBean data, String currMsgId, int duration) {
        // Does nothing until both message ids and the service exist. The bar's max and duration
        // label are updated before any command is sent.
        if (currentMsgId != null && currMsgId != null && mMusicPlayerService != null) {
            mBinding.coursePlaySeekBar.setMax(duration);
            mBinding.audioDurationTv.setText(DateUtil.formatDuration(duration));
            try {
                // Picks a command from MusicService.playStatus. With 255 and the same message it
                // sends 259, with 259 and the same message it sends 280, and with a different
                // message or status -1 or 260 it sends 255 with the data as JSON. Any other status
                // sends nothing; for example status 259 with ids "a" and "a" sends 280.
                if (MusicService.playStatus == 255) {
                    if (currentMsgId.equals(currMsgId)) {
                        mMusicPlayerService.sendCommand(259, "");
                    } else {
                        mMusicPlayerService.sendCommand(255, GsonUtils.getGson().toJson(data));
                    }
                } else if (MusicService.playStatus == 259) {
                    if (currentMsgId.equals(currMsgId)) {
                        mMusicPlayerService.sendCommand(280, "");
                    } else {
                        mMusicPlayerService.sendCommand(255, GsonUtils.getGson().toJson(data));
                    }
                } else if (MusicService.playStatus == -1 || MusicService.playStatus == 260) {
                    mMusicPlayerService.sendCommand(255, GsonUtils.getGson().toJson(data));
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void updateSeekBar(int progress) {
        // The thumb is left alone while the user drags, but the time label still follows playback.
        if (canSeekPlay) {
            mBinding.coursePlaySeekBar.setProgress(progress);
        }
        mBinding.playProgressTv.setText(DateUtil.formatDuration(progress));
    }

    @Override
    public void showPlayBarStatus(int recordSeconds, int audioPlayBarIcon, int audioPlaySpeedIcon, int recordSpeedPos, String msgId) {
        // Stores the message id, bar max, icons and speed position reported by the presenter, so
        // later play requests and completion events use them.
        currentMsgId = msgId;
        mBinding.coursePlaySeekBar.setMax(recordSeconds);
        mBinding.audioDurationTv.setText(DateUtil.formatDuration(recordSeconds));
        mBinding.playIv.setImageResource(audioPlayBarIcon);
        mBinding.setFollowed(Boolean.valueOf(true));
        mBinding.multiSpeedIv.setImageResource(audioPlaySpeedIcon);
        // The status variable holds the speed position that the completion handler uses to index
        // SPEEDS.
        mBinding.setStatus(Integer.valueOf(recordSpeedPos));
        LogUtils.d("tag", "speed = " + recordSpeedPos);

    }

    @Override
    public void showPlayBarPage(int status, String msg) {
        try {
            if (mMusicPlayerService != null) {
                // Forwards the presenter's command and payload unchanged; nothing is sent while
                // the service is null.
                mMusicPlayerService.sendCommand(status, msg);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showSeekPlayPage(int position) {
        LogUtils.d("TAG", "SEEK PROGRESS = " + position);
        // Command 270 with the position as a decimal string is sent 1500 ms later; the position is
        // captured when this method is called.
        mBinding.syncExceptionLayout.postDelayed(() -> {
            try {
                if (mMusicPlayerService != null) {
                    mMusicPlayerService.sendCommand(270, String.valueOf(position));
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }, 1500);

    }

    /**
     * 监听进度时 更新TextView
     *
     * @param progress
     */
    public void updateProgressTv(int progress) {
        // Formats progress for the time label without touching the seek bar.
        mBinding.playProgressTv.setText(DateUtil.formatDuration(progress));
    }

    @Override
    public void getCurrPlayInfo() {
        try {
            if (mPresenter != null && mMusicPlayerService != null) {
                // The service's current message carries a MusicServiceBean in obj, which the
                // presenter uses to start or resume play.
                mPresenter.playMusic((MusicServiceBean) mMusicPlayerService.getCurrentMessage().obj);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    //全屏阅读PPT
    @Override
    public void showFullScreenPPtPage(String origin, Long liveId, ArrayList<String> urlList, ArrayList<PlayMusicBean> audioData, Long salerId, String bg, ArrayList<Integer> durations) {
        Intent intent = new Intent(mActivity, FullScreenLivePPTActivity.class);
        // The origin extra is always the ended-live-room source, the same value the event handlers
        // filter on.
        intent.putExtra("LIVE_ORIGIN", "AUDIO_SOURCE_ENDED_LIVE_ROOM");
        intent.putExtra("LIVE_ID", liveId);
        intent.putExtra("COURSE_PPT", urlList);
        intent.putExtra("AUDIO_DATA", audioData);
        intent.putExtra("OWNER_ID", salerId);
        intent.putExtra("USER_LIVE_BG_URL", bg);
        intent.putExtra("DURATION_LIST", durations);
        startActivity(intent);
    }

    @Override
    public void getPlayerInfo(Integer recordSpeedPos) {
        try {
            if (mPresenter != null && mMusicPlayerService != null) {
                // The presenter computes the next speed from the current position and the current
                // message and reports it back through showSetSpeedPage.
                mPresenter.switchToNextSpeed(recordSpeedPos, (MusicServiceBean) mMusicPlayerService.getCurrentMessage().obj);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    //设置倍速
    @Override
    public void showSetSpeedPage(String speed, int drawableId, int pos) {
        mBinding.multiSpeedIv.setImageResource(drawableId);
        // The new position is stored in status so completion events reapply this speed.
        mBinding.setStatus(Integer.valueOf(pos));
        try {
            if (mMusicPlayerService != null) {
                // An empty speed falls back to "1.0", the result of 1.0 + "".
                mMusicPlayerService.sendCommand(292, (TextUtils.isEmpty(speed) ? 1.0 + "" : speed));
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showHisCourseData(List<InformationDetailHisRelativeLiveResDto> hisDatas) {
        // The title and list become visible only once data arrives.
        mCourseAdapter.setItems(hisDatas);
        mBinding.hisCourseTitle.setVisibility(View.VISIBLE);
        mBinding.hisCourseRv.setVisibility(View.VISIBLE);
    }

    @Override
    public void showHotCourseData(List<InformationDetailHisRelativeLiveResDto> hotData) {
        // Same pattern for the hot list, using its own adapter.
        mHotAdapter.setItems(hotData);
        mBinding.hotCourseRv.setVisibility(View.VISIBLE);
        mBinding.hotCourseTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page tracking starts here and ends in onPause.
        MobclickAgent.onPageStart("live_homepage");
        mBinding.setPresenter(mPresenter);
        mBinding.setRoomId(salerId);
        // The speed position resets to 0 on each resume until showPlayBarStatus reports a stored
        // one.
        mBinding.setStatus(Integer.valueOf(0));
        initData();
        // 等待音乐服务绑定完成后再注册播放回调
        executorService.execute(() -> {
            // Polls every 300 ms on the executor thread, so the UI thread never blocks. Once the
            // flag is set, it refetches the service and registers the callback.
            while (!JalvevelApplication.musicServiceReady) {
                SystemClock.sleep(300);
            }
            mMusicPlayerService = JalvevelApplication.getInstance().getMusicPlayerService();
            try {
                if (mPlayerListener != null && mMusicPlayerService != null) {
                    mMusicPlayerService.registerCallback(mPlayerListener);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        });
        mBinding.syncExceptionLayout.setOnSynExceptionListaner(myException -> {
            // The exception layout reports 0 to leave the screen and 1 to retry loading; other
            // codes are ignored.
            switch (myException) {
                case 0:
                    mActivity.finish();
                    break;
                case 1:
                    initData();
                    break;
                default:
                    break;
            }
        });

        // The Handler is created on the main thread in onResume, so this runs there after one
        // second. If the service's playStatus is 255 or 259, the presenter gets the current
        // message and its arg1 to re-attach the play bar.
        new Handler().postDelayed(() -> {
            if (MusicService.playStatus == 255 ||
                    MusicService.playStatus == 259) {
                try {
                    if (mPresenter != null && mMusicPlayerService != null) {
                        mPresenter.playMusicAt((MusicServiceBean) mMusicPlayerService.getCurrentMessage().obj,
                                mMusicPlayerService.getCurrentMessage().arg1);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }, 1000);
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("live_homepage");
        // Dismissed without animation because the fragment is leaving the foreground.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismissDirectly();
        }
        if (mMusicPlayerService != null && mPlayerListener != null) {
            if (mBinding.getLiveInfo() != null) {
                // For rooms flagged 2, if the presenter treats currentMsgId as valid, command 260
                // is sent and a code 2 event for this room's source is posted.
                if (mBinding.getLiveInfo().getFlag() == 2) {
                    if (mPresenter.isValidText(currentMsgId)) {
                        try {
                            mMusicPlayerService.sendCommand(260, "");
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                        EventBus.getDefault().post(new MusicServiceEvent(2, "AUDIO_SOURCE_ENDED_LIVE_ROOM"));
                    }

                }
            }
            try {
                // Unregistered on every pause, matching the registration that each onResume
                // schedules.
                mMusicPlayerService.unregisterCallback(mPlayerListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // Clearing the dynamic outline and intro views lets the reload in the next onResume
        // rebuild them without duplicates.
        mBinding.outlineLayout.removeAllViews();
        mBinding.detailLayout.removeAllViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView. shutdownNow stops the executor, and the
        // presenter is told to stop.
        EventBus.getDefault().unregister(this);
        executorService.shutdownNow();
        mPresenter.onStop();
    }

    //图标切换
    public void setIcon(int icon) {
        // 0 picks the expanded icon set; any other value picks the collapsed set.
        if (icon == 0) {
            mBinding.liveRoomShareIv.setImageResource(R.drawable.course_share_icon);
            mBinding.liveRoomReportIv.setImageResource(R.drawable.course_report_icon);
            mBinding.liveRoomBackIv.setImageResource(R.drawable.course_and_user_page_back_icon);
        } else {
            mBinding.liveRoomShareIv.setImageResource(R.drawable.collapse_course_share_icon);
            mBinding.liveRoomReportIv.setImageResource(R.drawable.collapse_course_report_icon);
            mBinding.liveRoomBackIv.setImageResource(R.drawable.collapse_course_back_icon);
        }
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        // Called by BasePopupWindow with the inflated content, so the layout id decides which
        // popup is being wired.
        if (R.layout.popup_window_appreciated_layout == layoutResId) {

            // ids and prices are paired by index, so button i shows prices[i] with the currency
            // suffix.
            RadioButton[] rbs = new RadioButton[ids.length];
            for (int i = 0; i < ids.length; i++) {
                rbs[i] = view.findViewById(ids[i]);
                rbs[i].setOnCheckedChangeListener(this);
                rbs[i].setText(prices[i] + "元");
            }
            mGroupOne = view.findViewById(R.id.information_appreciate_price_line_one_rg);
            mGroupTwo = view.findViewById(R.id.information_appreciate_price_line_two_rg);
            mEditablePriceLayout = view.findViewById(R.id.editable_price_layout);
            mSettledPriceLayout = view.findViewById(R.id.settled_price_layout);
            mSwitchOtherPriceTv = view.findViewById(R.id.switch_other_price_tv);
            mSwitchSettledPriceTv = view.findViewById(R.id.switch_settled_price_tv);
            mRewardEt = view.findViewById(R.id.information_appreciate_price_et);
            // Limits typed amounts through DecimalInputFilter configured with setDigits(5).
            mRewardEt.setFilters(new InputFilter[]{new DecimalInputFilter().setDigits(5)});
            // Going back to fixed amounts also hides the soft keyboard if it is showing for the
            // amount field.
            mSwitchSettledPriceTv.setOnClickListener(v -> {
                mSettledPriceLayout.setVisibility(View.VISIBLE);
                mEditablePriceLayout.setVisibility(View.GONE);
                if (KeyboardUtils.isSoftInputShown(mRewardEt)) {
                    KeyboardUtils.hideSoftInput(mRewardEt);
                }
            });
            mSwitchOtherPriceTv.setOnClickListener(v -> {
                mSettledPriceLayout.setVisibility(View.GONE);
                mEditablePriceLayout.setVisibility(View.VISIBLE);

            });
            mOpenRewardPageBtn = view.findViewById(R.id.open_reward_page_btn);
            mOpenRewardPageBtn.setOnClickListener((View v) -> {
                // The window is dismissed before validation, so validation errors appear as toasts
                // after it has closed.
                if (rewardWindow != null && rewardWindow.isShowing()) {
                    rewardWindow.dismiss();
                }
                if (mSettledPriceLayout.getVisibility() == View.VISIBLE) {
                    // A fixed amount needs a checked button in either group, otherwise the error
                    // toast is shown.
                    if (mGroupOne.getCheckedRadioButtonId() != -1 || mGroupTwo.getCheckedRadioButtonId() != -1) {

                        if (mGroupOne.getCheckedRadioButtonId() != -1) {
                            if (rewardWindow != null) {
                                rewardWindow.dismiss();
                            }
                            // Maps the checked id back to its index. For example, rb_3 checked
                            // gives index 2 and, with the default table, a price of "50". An id
                            // not found leaves the price empty.
                            int index = -1;
                            for (int i = 0; i < ids.length; i++) {
                                if (mGroupOne.getCheckedRadioButtonId() == ids[i]) {
                                    index = i;
                                    break;
                                }
                            }
                            String price = "";
                            if (index != -1) {
                                price = prices[index];
                            }
                            mPresenter.submitReward(price);
                        } else {
                            // Group two gets the same lookup when group one has nothing checked.
                            if (mGroupTwo.getCheckedRadioButtonId() != -1) {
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
                                String price = "";
                                if (index != -1) {
                                    price = prices[index];
                                }
                                mPresenter.submitReward(price);
                            }
                        }
                    } else {
                        showErrorMsg("请选择打赏金额！");
                    }
                } else if (mEditablePriceLayout.getVisibility() == View.VISIBLE) {

                    String reward = mRewardEt.getText().toString();
                    // A typed amount must be non-empty, greater than 0 and at most 200: "200" is
                    // submitted, while "0" and "200.5" give error toasts.
                    if (!TextUtils.isEmpty(reward) && !(Double.parseDouble(reward) <= 0)) {
                        if (Double.parseDouble(reward) > 200) {
                            showErrorMsg("赞赏金额不可超过200元！");
                        } else {
                            mPresenter.submitReward(mRewardEt.getText().toString());
                        }
                    } else {
                        showErrorMsg("请输入正确金额！");
                    }
                }
            });
        } else if (layoutResId == R.layout.popup_window_ppt_hint_layout) {
            // A tap on the hint's root layout closes it immediately.
            RelativeLayout rootLayout = view.findViewById(R.id.root_layout);
            rootLayout.setOnClickListener(v -> {
                if (popupWindow != null) {
                    popupWindow.dismissDirectly();
                }
            });
        }

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A change on any of the first three buttons clears group two and on the last three clears
        // group one. It runs for both checks and unchecks, so the two RadioGroups act as one
        // selection.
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
        }

    }

    /**
     * Registered with the service in onResume and unregistered in onPause. It answers a status
     * code of 260 by sending command 260 back to the service.
     */
    MusicPlayerCallback mPlayerListener = new MusicPlayerCallback.Stub() {
        @Override
        public void onMessage(int statusCode, Message msg) throws RemoteException {
            if (statusCode == 260) {
                mMusicPlayerService.sendCommand(260, "");
            }
        }
    };
}
