/*
 * Shows one information detail: it loads it through the presenter, renders its web content in an
 * AgentWeb view, lists related info and live courses, and drives an audio play bar, a reward popup
 * and a share popup. The presenter, set through setPresenter before the view is created, calls
 * back into the View2 methods here with data and navigation requests. Audio state flows two ways:
 * commands go out to the remote music service through sendCommand, while play, pause, stop,
 * complete and seek events come back over EventBus. Those events update the bar only when their
 * message id matches this page's id. The service callback is registered on a background thread in
 * onResume, once the application reports the service ready, and is removed in onPause.
 */
package com.jalvevel.med.information;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMusic;
import com.jalvevel.med.MusicPlayerCallback;
import com.jalvevel.med.MusicPlayerService;
import com.jalvevel.med.R;
import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.FragmentInformationDetailBinding;
import com.jalvevel.med.information.data.bean.ChangeCollectStatusEvent;
import com.jalvevel.med.information.data.bean.InformationDetailHisRelativeInfoResDto;
import com.jalvevel.med.information.data.bean.InformationDetailHisRelativeLiveResDto;
import com.jalvevel.med.information.data.bean.InformationDetailResDto;
import com.jalvevel.med.information.data.bean.RewardUser;
import com.jalvevel.med.information.data.bean.SetInformationDetailTitleEvent;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.mainmenu.data.bean.MusicServiceBean;
import com.jalvevel.med.netcommon.constant.Config;
import com.jalvevel.med.service.MusicCompleteEvent;
import com.jalvevel.med.service.MusicService;
import com.jalvevel.med.service.MusicServiceSeekEvent;
import com.jalvevel.med.service.MusicServicePauseEvent;
import com.jalvevel.med.service.MusicServicePlayEvent;
import com.jalvevel.med.service.MusicServiceStopEvent;
import com.jalvevel.med.utils.DateUtil;
import com.jalvevel.med.utils.DecimalInputFilter;
import com.jalvevel.med.utils.DensityUtils;
import com.jalvevel.med.utils.ImageLoader;
import com.jalvevel.med.utils.KeyboardUtils;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.StringHelper;
import com.jalvevel.med.utils.ToastUtils;
import com.jalvevel.med.utils.ViewUtils;
import com.jalvevel.med.view.BasePopupWindow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Acts as the MVP view, as the popup child-view callback for both popups, and as the shared
 * checked listener for all six reward radio buttons.
 */
public class InformationDetailFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener, InfoDetailContract.View2, BasePopupWindow.ChildViewCallback {

    /**
     * Bundle keys shared by newInstance and onCreate; both sides must use these same constants for
     * the arguments to round-trip.
     */
    private static final String ARG_INFORMATION_DETAIL_ID = "ARG_INFORMATION_DETAIL_ID";
    private static final String ARG_USER_ID = "ARG_USER_ID";
    private static final String ARG_SELF_ID = "ARG_SELF_ID";

    /**
     * Radio button ids of the reward popup, kept parallel to prices: the button at index i is
     * labelled prices[i], and a checked id is mapped back to its price through its index here.
     */
    private int[] ids = new int[]{R.id.information_appreciate_price_rb_1,
            R.id.information_appreciate_price_rb_2,
            R.id.information_appreciate_price_rb_3,
            R.id.information_appreciate_price_rb_4,
            R.id.information_appreciate_price_rb_5,
            R.id.information_appreciate_price_rb_6};
    /**
     * Default reward amounts as strings. setRewardPrice may overwrite them, and getChildView reads
     * them each time the reward popup is built, so new values appear on the next popup.
     */
    private String[] prices = new String[]{"5", "20", "50", "80", "100", "200"};

    private FragmentInformationDetailBinding mBinding;
    private String mInformationDetailId;
    private InfoDetailContract.Presenter mPresenter;
    private RelativeInfoAdapter mInfoAdapter;
    private RelativeLiveAdapter mLiveAdapter;
    /**
     * Reward popup, rebuilt by showAppreciatedPage whenever it is not showing; also dismissed from
     * inside its own submit button handler.
     */
    private BasePopupWindow popupWindow;

    /**
     * Binder proxy to the remote music player. It is taken from the application in initView and
     * again on the worker thread in onResume, and may be null until the service is available, so
     * every use checks it.
     */
    private MusicPlayerService mMusicPlayerService;
    private Long mUserId;
    private Long mSelfId;
    private TextView mSwitchOtherPriceTv;
    private RelativeLayout mEditablePriceLayout;
    private Button mOpenRewardPageBtn;
    private EditText mRewardEt;
    private TextView mSwitchSettledPriceTv;
    private RelativeLayout mSettledPriceLayout;
    private RadioGroup mGroupOne;
    private RadioGroup mGroupTwo;
    /**
     * Single worker thread used only to wait for the music service in onResume; shut down in
     * onDestroy.
     */
    private ExecutorService mExecutorService;
    private BasePopupWindow sharePopupWindow;
    /**
     * False while the user drags the seek bar, so seek events from the service do not move the
     * thumb under the finger.
     */
    private boolean canSeekPlay = true;
    /**
     * Message id the service last reported for this page's audio. It stays empty until such an
     * event arrives, so seek-bar label updates and seeking do nothing before then.
     */
    private String curMsgId = "";

    /**
     * userId and selfId are unboxed by putLong, so both must be non-null or this throws
     * NullPointerException.
     */
    public static InformationDetailFragment newInstance(String informationDetailId, Long userId, Long selfId) {
        InformationDetailFragment fragment = new InformationDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_INFORMATION_DETAIL_ID, informationDetailId);
        args.putLong(ARG_USER_ID, userId);
        args.putLong(ARG_SELF_ID, selfId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mInformationDetailId = getArguments().getString(ARG_INFORMATION_DETAIL_ID);
            // getLong returns 0 for a missing key, so once arguments exist mUserId and mSelfId are
            // non-null even if a key was never put.
            mUserId = getArguments().getLong(ARG_USER_ID);
            mSelfId = getArguments().getLong(ARG_SELF_ID);
        }
        // Created once per fragment instance, so every onResume queues its wait-and-register task
        // on the same single thread.
        mExecutorService = Executors.newSingleThreadExecutor();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates without attaching to the container, since the returned root is attached by the
        // fragment framework, and binds the view to the generated binding class.
        mBinding = (FragmentInformationDetailBinding) DataBindingUtil.bind(inflater.inflate(R.layout.fragment_information_detail, container, false));
        // Registered here and unregistered in onDestroyView, so the @Subscribe handlers below run
        // only while mBinding holds a live view.
        EventBus.getDefault().register(this);
        return mBinding.getRoot();
    }

    @Override
    public void showEmptyPage() {
        mBinding.exceptionLayout.showEmptyView(false);
    }

    @Override
    public void showBackPage() {
        // back() steps the WebView back through its history and returns false when there is
        // nothing left, in which case the host activity closes.
        if (mAgentWeb != null) {//返回网页上一页
            if (!mAgentWeb.back()) {
                mActivity.finish();
            }
        } else if (mAgentWeb == null) {
            mActivity.finish();
        }
    }

    @Override
    public void showMoreRewardPages(String informationDetailId) {
        Intent intent = new Intent(mActivity, InformationRewardListActivity.class);
        intent.putExtra("INFORMATION_ID", informationDetailId);
        mActivity.startActivity(intent);
    }

    @Override
    public void setRewardPrice(int[] array) {
        // Copies each amount as a string by index. The array must hold at most six values, the
        // length of prices, or this throws ArrayIndexOutOfBoundsException. A shorter array keeps
        // the remaining defaults; for example {10, 30} gives {"10", "30", "50", "80", "100",
        // "200"}.
        for (int i = 0; i < array.length; i++) {
            prices[i] = array[i] + "";
        }
    }

    @Override
    public void showErrorPage() {
        mBinding.exceptionLayout.showErrorView(false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters. initView builds both adapters with mPresenter, which must already be set
        // through setPresenter. initData then asks the presenter to load, and its results are
        // pushed into those adapters.
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        // View.setOnScrollChangeListener exists only from API 23, so on older devices the play bar
        // is never hidden by scrolling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mBinding.scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    int slop = ViewConfiguration.get(mActivity).getScaledTouchSlop();
                    // Hides the bar only when one scroll step moves down by more than the touch
                    // slop. With a slop of 8 px, scrolling from 100 to 120 (a delta of 20) hides
                    // it, while 100 to 105, or any upward scroll, shows it again.
                    if ((scrollY - oldScrollY) > slop) {
                        mBinding.playLayout.setVisibility(View.GONE);
                    } else {
                        mBinding.playLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

        mBinding.courseSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int msec, boolean fromUser) {
                // Fires for user drags and for programmatic setProgress calls alike. It updates
                // the elapsed-time label only once the service has reported this page's audio as
                // current.
                if (curMsgId.equals(mInformationDetailId))
                    mBinding.playProgress.setText(DateUtil.formatTime(msec));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Cleared here and set again on release, so that onEvent(MusicServiceSeekEvent)
                // skips moving the thumb during the drag.
                canSeekPlay = false;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                canSeekPlay = true;
                // On release, hands the final position in milliseconds to the presenter, again
                // only when this page's audio is the current one.
                if (curMsgId.equals(mInformationDetailId))
                    mPresenter.setSpeed(seekBar.getProgress());
            }
        });
    }

    private void initData() {
        // Loads asynchronously; results return through showInfoDetail, showHisMedInfo and
        // showHotCourse, or through the error and empty pages.
        mPresenter.loadDetail(mInformationDetailId, mUserId);
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        mBinding.hisRelativeInfoList.setLayoutManager(layoutManager);
        mInfoAdapter = new RelativeInfoAdapter(mPresenter, mActivity);
        mBinding.hisRelativeInfoList.setAdapter(mInfoAdapter);
        // Nested scrolling is off because both lists sit inside scrollView, which scrolls the
        // whole page as one.
        mBinding.hisRelativeInfoList.setNestedScrollingEnabled(false);

        LinearLayoutManager liveLayoutManager = new LinearLayoutManager(mActivity);
        mBinding.relativeLiveList.setLayoutManager(liveLayoutManager);
        mLiveAdapter = new RelativeLiveAdapter(mPresenter);
        mBinding.relativeLiveList.setAdapter(mLiveAdapter);
        mBinding.relativeLiveList.setNestedScrollingEnabled(false);

        // May still be null if the service is not connected yet; onResume fetches it again once
        // the application reports it ready.
        mMusicPlayerService = JalvevelApplication.getInstance().getMusicPlayerService();
    }

    @Override
    public void setPresenter(InfoDetailContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void showAppreciatedPage() {
        // Avoids stacking a second popup over one already showing. A dismissed popup is built
        // again from scratch, which re-runs getChildView and relabels the buttons.
        if (popupWindow == null || !popupWindow.isShowing()) {
            //缓存view的Measure
            View contentView = LayoutInflater.from(mActivity).inflate(R.layout.popup_window_appreciated_layout, null);
            // This inflated copy is used only for its measured size. The popup itself is given the
            // layout resource, not this view.
            ViewUtils.measure(contentView);
            popupWindow = new BasePopupWindow.Builder(mActivity)
                    .setLayoutRes(R.layout.popup_window_appreciated_layout)
                    .setWidthHeight(contentView.getMeasuredWidth(), contentView.getMeasuredHeight())
                    .setDimAmount(0.5f)
                    .setBackgroundRes(R.style.AnimUp)
                    .setChildViewCallback(this).build();
            popupWindow.showAtLocation(mBinding.rewardButtonText, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void showTopPage() {
        mBinding.scrollView.scrollTo(0, 0);
    }

    public void showData(List<InformationDetailHisRelativeInfoResDto> relativeInfoList) {
        mInfoAdapter.setItems(relativeInfoList);
    }

    private AgentWeb mAgentWeb;

    @Override
    public void showInfoDetail(InformationDetailResDto detail) {
        // Binding the detail first lets the layout render its fields, and lets the share helpers
        // read it back later through getDetail().
        mBinding.setDetail(detail);

        //创建AgentWeb
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mBinding.contentLayout, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(-1, 3)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)//不允许打开其他应用
                .interceptUnkownUrl() //拦截找不到相关页面的Url
                .setWebChromeClient(new VideoPosterChromeClient()) //webChrome 提供视频默认封面
                .createAgentWeb()
                .ready()
                .go(detail.getUrl());
        // Sets the WebView's layer type to none, so it draws without an offscreen layer.
        mAgentWeb.getWebCreator().getWebView().setLayerType(View.LAYER_TYPE_NONE, null);

        // Long.equals compares values, so the collect-status event is posted only when the passed
        // user id differs from the self id.
        if (!mUserId.equals(mSelfId)) {
            EventBus.getDefault().post(new ChangeCollectStatusEvent(detail.getCollectStatus()));
        }
        // Posts the title over EventBus for whichever subscriber shows the page title.
        EventBus.getDefault().post(new SetInformationDetailTitleEvent(detail.getTitle()));
        // Shows the total audio length as formatted by DateUtil; the seek event later updates it
        // with the service's own duration.
        mBinding.audioDuration.setText(DateUtil.formatTime(detail.getDuration()));

        // Shows no avatars at all when the reward list is null or empty.
        if (detail.getRewardUsers() == null || detail.getRewardUsers().size() <= 0) return;
        List<RewardUser> users = detail.getRewardUsers();

        // Each avatar is passed through AvatarTransformation, resized to 30 dp converted to
        // pixels, and shows a placeholder while loading. Only lists of size one, two or three
        // match a branch; a list of four or more loads none.
        if (users.size() == 1) {
            Glide.with(mActivity).load(users.get(0).getAvatar()).transform(new ImageLoader.AvatarTransformation(mActivity)).override(DensityUtils.dp2px(mActivity, 30.0f), DensityUtils.dp2px(mActivity, 30.0f)).placeholder(R.drawable.discover_home_item_avatar).into(mBinding.firstRewardAvatar);
        } else if (users.size() == 2) {
            Glide.with(mActivity).load(users.get(0).getAvatar()).transform(new ImageLoader.AvatarTransformation(mActivity)).override(DensityUtils.dp2px(mActivity, 30.0f), DensityUtils.dp2px(mActivity, 30.0f)).placeholder(R.drawable.discover_home_item_avatar).into(mBinding.firstRewardAvatar);
            Glide.with(mActivity).load(users.get(1).getAvatar()).transform(new ImageLoader.AvatarTransformation(mActivity)).override(DensityUtils.dp2px(mActivity, 30.0f), DensityUtils.dp2px(mActivity, 30.0f)).placeholder(R.drawable.discover_home_item_avatar).into(mBinding.secondRewardAvatar);
        } else if (users.size() == 3) {
            Glide.with(mActivity).load(users.get(0).getAvatar()).transform(new ImageLoader.AvatarTransformation(mActivity)).override(DensityUtils.dp2px(mActivity, 30.0f), DensityUtils.dp2px(mActivity, 30.0f)).placeholder(R.drawable.discover_home_item_avatar).into(mBinding.firstRewardAvatar);
            Glide.with(mActivity).load(users.get(1).getAvatar()).transform(new ImageLoader.AvatarTransformation(mActivity)).override(DensityUtils.dp2px(mActivity, 30.0f), DensityUtils.dp2px(mActivity, 30.0f)).placeholder(R.drawable.discover_home_item_avatar).into(mBinding.secondRewardAvatar);
            Glide.with(mActivity).load(users.get(2).getAvatar()).transform(new ImageLoader.AvatarTransformation(mActivity)).override(DensityUtils.dp2px(mActivity, 30.0f), DensityUtils.dp2px(mActivity, 30.0f)).placeholder(R.drawable.discover_home_item_avatar).into(mBinding.thirdRewardAvatar);
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtils.show(mActivity, msg);
    }

    @Override
    public void showHisMedInfo(List<InformationDetailHisRelativeInfoResDto> relativeInfoList) {
        mInfoAdapter.setItems(relativeInfoList);
        // Reveals the list together with its title and divider once the presenter delivers items.
        mBinding.hisRelativeInfoList.setVisibility(View.VISIBLE);
        mBinding.hisMedInfoTitle.setVisibility(View.VISIBLE);
        mBinding.hisMedInfoDivider.setVisibility(View.VISIBLE);
    }

    @Override
    public void showHotCourse(List<InformationDetailHisRelativeLiveResDto> relativeLiveList) {
        mLiveAdapter.setItems(relativeLiveList);
        mBinding.hotCourseTitle.setVisibility(View.VISIBLE);
        mBinding.relativeLiveList.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoginPage() {
        // Opens the login screen and closes this page, so this page is gone from the back stack
        // after login.
        mActivity.startActivity(new Intent(mActivity, LoginWithVerifyCodeActivity.class));
        mActivity.finish();
    }

    @Override
    public void showFocusStatus(Integer focusStatus) {
        mBinding.setFollowStatus(focusStatus);
    }

    @Override
    public void showUserHomePage(Long userId, Class clz) {
        Intent intent = new Intent(mActivity, clz);
        intent.putExtra("USER_ID", userId);
        mActivity.startActivity(intent);
    }

    @Override
    public void showInfoDetailPage(String informationTitle, String informationDetailId, long infoUserId) {
        Intent intent = new Intent(mActivity, InformationDetailActivity.class);
        intent.putExtra("INFORMATION_DETAIL_TITLE", informationTitle);
        intent.putExtra("INFORMATION_ID", informationDetailId);
        intent.putExtra("USER_ID", infoUserId);
        mActivity.startActivity(intent);
    }

    @Override
    public void showCourseDetailPage(Class clz, Long liveId, long userId) {
        Intent intent = new Intent(mActivity, clz);
        intent.putExtra("LIVE_ID", liveId);
        intent.putExtra("USER_ID", userId);
        mActivity.startActivity(intent);
    }

    @Override
    public void getCurrentPlayerInfo() {
        try {
            if (mPresenter != null && mMusicPlayerService != null) {
                // Reads the service's current Message twice over binder: arg1 and obj, the
                // MusicServiceBean, describe what the service holds. The presenter decides from
                // these how to toggle playback.
                mPresenter.togglePlayback(mMusicPlayerService.getCurrentMessage().arg1, (MusicServiceBean) mMusicPlayerService.getCurrentMessage().obj);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showPlayBarPage(int playStatus, String playUrl) {
        try {
            // playStatus is passed straight through as the service command code; nothing is sent
            // while the service is unavailable.
            if (mMusicPlayerService != null)
                mMusicPlayerService.sendCommand(playStatus, playUrl);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getPlayerInfo(int speedIndex) {
        try {
            if (mPresenter != null && mMusicPlayerService != null) {
                // Uses the same current-message lookup as getCurrentPlayerInfo, but with the
                // arguments in the other order, plus the speed index the presenter should move on
                // from.
                mPresenter.switchToNextSpeed(speedIndex, (MusicServiceBean) mMusicPlayerService.getCurrentMessage().obj, mMusicPlayerService.getCurrentMessage().arg1);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showSetSpeedPage(String playSpeed, int iconRes, int speedIndex) {
        mBinding.multiSpeedIcon.setImageResource(iconRes);
        mBinding.setSpeedIndex(speedIndex);
        try {
            // An empty speed string falls back to "1.0" before it is sent with command code 292.
            if (mMusicPlayerService != null)
                mMusicPlayerService.sendCommand(292, TextUtils.isEmpty(playSpeed) ? "1.0" : playSpeed);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showPlayIvRes(int playIvRes, int multiSpeedIconRes, int speedIndex) {
        mBinding.playIcon.setImageResource(playIvRes);
        mBinding.multiSpeedIcon.setImageResource(multiSpeedIconRes);
        mBinding.setSpeedIndex(speedIndex);
    }

    @Override
    public void showSharePage() {
        // Uses the same show-once guard as the reward popup. This popup is full width with the
        // measured height, and is placed at the bottom relative to the play layout.
        if (sharePopupWindow == null || !sharePopupWindow.isShowing()) {
            //缓存view的Measure
            View contentView = LayoutInflater.from(mActivity).inflate(R.layout.popup_window_share_anchor, null);
            ViewUtils.measure(contentView);
            sharePopupWindow = new BasePopupWindow.Builder(mActivity)
                    .setLayoutRes(R.layout.popup_window_share_anchor)
                    .setWidthHeight(ViewGroup.LayoutParams.MATCH_PARENT, contentView.getMeasuredHeight())
                    .setDimAmount(0.5f)
                    .setBackgroundRes(R.style.AnimUp)
                    .setChildViewCallback(this).build();
            sharePopupWindow.showAtLocation(mBinding.playLayout, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name, so the analytics page timing
        // covers the resumed span.
        MobclickAgent.onPageStart("mebroadcast_detailspage");
        // Rebinding on every resume resets the speed index shown by the layout to 0.
        mBinding.setPresenter(mPresenter);
        mBinding.setSpeedIndex(0);
        mBinding.setUserId(mSelfId);

        // Polls on the worker thread every 300 ms until the application flags the service ready,
        // then registers mPlayerListener with it. Waiting here keeps the main thread free while
        // the service connects.
        mExecutorService.execute(() -> {
            // wait until the music service is ready before registering the listener
            while (true) {
                if (JalvevelApplication.musicServiceReady) break;
                SystemClock.sleep(300);
            }
            // Fetched again because the field set in initView may still have been null.
            mMusicPlayerService = JalvevelApplication.getInstance().getMusicPlayerService();

            try {
                if (mPlayerListener != null && mMusicPlayerService != null) {
                    mMusicPlayerService.registerCallback(mPlayerListener);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        });

        // Type 0 closes the page. Type 1 shows the loading state and reloads through initData.
        // Every other type is ignored.
        mBinding.exceptionLayout.setOnSynExceptionListaner((type)->{
            switch (type){
                case 0:
                    mActivity.finish();
                    break;
                case 1:
                    mBinding.exceptionLayout.showLoading();
                    initData();
                    break;
                default:
                    break;
            }
        });

        // A Handler created here uses the main looper, so the check runs on the UI thread one
        // second after resume. It refreshes the play icons only when the static
        // MusicService.playStatus is 255 or 259.
        new Handler().postDelayed(() -> {
            if (MusicService.playStatus == 255 || MusicService.playStatus == 259) {
                try {
                    if (mPresenter != null && mMusicPlayerService != null) {
                        mPresenter.refreshPlayIcons((MusicServiceBean) mMusicPlayerService.getCurrentMessage().obj, mMusicPlayerService.getCurrentMessage().arg1);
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
        MobclickAgent.onPageEnd("mebroadcast_detailspage");
        // Unregisters the binder callback that onResume registered, so the service stops calling
        // into a paused page.
        try {
            if (mPlayerListener != null && mMusicPlayerService != null) {
                mMusicPlayerService.unregisterCallback(mPlayerListener);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getChildView(View contentView, int layoutResId) {
        if (layoutResId == R.layout.popup_window_appreciated_layout) {

            // Each button gets this fragment as its checked listener and is labelled with its
            // price plus the yuan sign, for example "50元" for index 2 with the default prices.
            RadioButton[] buttons = new RadioButton[ids.length];
            for (int i = 0; i < ids.length; i++) {
                buttons[i] = contentView.findViewById(ids[i]);
                buttons[i].setOnCheckedChangeListener(this);
                buttons[i].setText(prices[i] + "元");
            }

            mGroupOne = contentView.findViewById(R.id.information_appreciate_price_line_one_rg);
            mGroupTwo = contentView.findViewById(R.id.information_appreciate_price_line_two_rg);
            mEditablePriceLayout = contentView.findViewById(R.id.editable_price_layout);
            mSettledPriceLayout = contentView.findViewById(R.id.settled_price_layout);
            mSwitchOtherPriceTv = contentView.findViewById(R.id.switch_other_price_tv);
            mSwitchSettledPriceTv = contentView.findViewById(R.id.switch_settled_price_tv);
            mRewardEt = contentView.findViewById(R.id.information_appreciate_price_et);
            // Manual input goes through DecimalInputFilter with a maximum length of five.
            mRewardEt.setFilters(new InputFilter[]{new DecimalInputFilter().setMaxLength(5)});
            // Returning to the fixed amounts also hides the soft keyboard if the amount field had
            // it open.
            mSwitchSettledPriceTv.setOnClickListener(v -> {  //选择打赏金额
                mSettledPriceLayout.setVisibility(View.VISIBLE);
                mEditablePriceLayout.setVisibility(View.GONE);
                if (KeyboardUtils.isSoftInputShown(mRewardEt)) {
                    KeyboardUtils.hideSoftInput(mRewardEt);
                }
            });
            mSwitchOtherPriceTv.setOnClickListener(v -> {  //手动输入打赏
                mSettledPriceLayout.setVisibility(View.GONE);
                mEditablePriceLayout.setVisibility(View.VISIBLE);
            });

            mOpenRewardPageBtn = contentView.findViewById(R.id.open_reward_page_btn);
            mOpenRewardPageBtn.setOnClickListener(v -> {
                // The popup is dismissed before any validation, so an error toast appears with the
                // popup already closed.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }

                if (mSettledPriceLayout.getVisibility() == View.VISIBLE) {
                    // getCheckedRadioButtonId returns -1 when nothing in a group is checked.
                    // onCheckedChanged clears the other group on each change, so normally only one
                    // group has a selection.
                    if (mGroupOne.getCheckedRadioButtonId() == -1 && mGroupTwo.getCheckedRadioButtonId() == -1) {
                        showErrorMsg("请选择打赏金额！");
                    } else if (mGroupOne.getCheckedRadioButtonId() != -1) {
                        int selectedPosition = 0;
                        // Maps the checked id back to its index in ids, and through that to
                        // prices; for example rb_2 checked gives index 1 and, by default, the
                        // price "20".
                        for (int i = 0; i < ids.length; i++) {
                            if (mGroupOne.getCheckedRadioButtonId() == ids[i]) {
                                selectedPosition = i;
                                break;
                            } else {
                                selectedPosition = -1;
                            }
                        }
                        String price = "";
                        if (selectedPosition != -1) {
                            price = prices[selectedPosition];
                        }
                        mPresenter.submitReward(price);
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                    } else if (mGroupTwo.getCheckedRadioButtonId() != -1) {
                        int selectedPosition = 0;
                        // Same lookup for the second group; for example rb_5 gives index 4 and, by
                        // default, "100".
                        for (int i = 0; i < ids.length; i++) {
                            if (mGroupTwo.getCheckedRadioButtonId() == ids[i]) {
                                selectedPosition = i;
                                break;
                            } else {
                                selectedPosition = -1;
                            }
                        }

                        String price = "";
                        if (selectedPosition != -1) {
                            price = prices[selectedPosition];
                        }
                        mPresenter.submitReward(price);
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                    }
                } else if (mEditablePriceLayout.getVisibility() == View.VISIBLE) {
                    String price = mRewardEt.getText().toString();
                    // A manual amount must parse to more than 0 and at most 200. For example "0"
                    // and "250" are rejected with a toast, while "12.5" is submitted exactly as
                    // typed.
                    if (TextUtils.isEmpty(price) || Double.parseDouble(price) <= 0) {
                        showErrorMsg("请输入正确金额！");
                    } else if (Double.parseDouble(price) > 200) {
                        showErrorMsg("赞赏金额不可超过200元！");
                    } else {
                        mPresenter.submitReward(mRewardEt.getText().toString());
                    }
                }
            });
        } else if (layoutResId == R.layout.popup_window_share_anchor) {
            LinearLayout llShareWechatFriend = contentView.findViewById(R.id.ll_share_wechat_friend);
            LinearLayout llShareWechatCommunity = contentView.findViewById(R.id.ll_share_wechat_community);
            LinearLayout llShareWeibo = contentView.findViewById(R.id.ll_share_weibo);
            LinearLayout llShareCancel = contentView.findViewById(R.id.ll_share_cancel);

            // Each share target logs its own analytics event and then closes the share popup; type
            // 1 selects a chat share in shareInWechat.
            llShareWechatFriend.setOnClickListener((v) -> {
                shareInWechat(1);
                MobclickAgent.onEvent(mActivity, "mebroadcast_share_wechatfriends");
                if (sharePopupWindow != null) sharePopupWindow.dismiss();
            });
            llShareWechatCommunity.setOnClickListener((v) -> {
                MobclickAgent.onEvent(mActivity, "mebroadcast_share_wechatcircle");
                shareInWechat(2);
                if (sharePopupWindow != null) sharePopupWindow.dismiss();
            });
            llShareWeibo.setOnClickListener((v) -> {
                MobclickAgent.onEvent(mActivity, "mebroadcast_share_weibo");
                // The Weibo share goes out only if its client app is installed, carrying the text
                // from getTextObj and the thumbnail from getWebpageObj; the popup closes either
                // way.
                if (UMShareAPI.get(mActivity).isInstall(mActivity, SHARE_MEDIA.SINA)) {
                    new ShareAction(mActivity)
                            .setPlatform(SHARE_MEDIA.SINA)
                            .withText(getTextObj())
                            .withMedia(getWebpageObj())
                            .share();
                } else {
                    showErrorMsg("请安装新浪微博客户端！");
                }
                if (sharePopupWindow != null) sharePopupWindow.dismiss();
            });
            llShareCancel.setOnClickListener((v) -> {
                if (sharePopupWindow != null) sharePopupWindow.dismiss();
            });

        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A RadioGroup keeps only its own children exclusive, and the six buttons are spread over
        // two groups. Clearing the other group on each change makes the two rows act as a single
        // choice: rb_1 to rb_3 clear mGroupTwo, and rb_4 to rb_6 clear mGroupOne.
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

    @Subscribe
    public void onEvent(MusicServicePlayEvent event) {
        // Only events with the med-info origin and this page's id count. msgId is converted with
        // StringHelper.valueOf so it can equal the String mInformationDetailId.
        if (event != null && event.origin.equals("AUDIO_SOURCE_MED_INFO")) {
            if (StringHelper.valueOf(event.msgId).equals(mInformationDetailId)) {
                curMsgId = StringHelper.valueOf(event.msgId);
                // A @Subscribe without a thread mode runs on the posting thread, so view changes
                // are posted to the UI thread through playLayout.
                mBinding.playLayout.post(() -> mBinding.playIcon.setImageResource(R.drawable.information_detail_pause_icon));
                LogUtils.d("tag", "MusicServicePlayEvent");
            }
        }
    }

    @Subscribe
    public void onEvent(MusicServicePauseEvent event) {
        if (event != null && event.origin.equals("AUDIO_SOURCE_MED_INFO")) {
            if (StringHelper.valueOf(event.msgId).equals(mInformationDetailId)) {
                curMsgId = StringHelper.valueOf(event.msgId);
                mBinding.playLayout.post(() -> mBinding.playIcon.setImageResource(R.drawable.information_detail_play_icon));
                LogUtils.d("tag", "MusicServicePauseEvent");
            }
        }
    }

    @Subscribe
    public void onEvent(MusicServiceStopEvent event) {
        if (event != null && event.origin.equals("AUDIO_SOURCE_MED_INFO")) {
            if (StringHelper.valueOf(event.msgId).equals(mInformationDetailId)) {
                curMsgId = StringHelper.valueOf(event.msgId);
                mBinding.playLayout.post(() -> {
                    // A stop resets the bar to its start: the thumb goes to 0, the play icon
                    // returns and the elapsed time shows 00:00.
                    mBinding.courseSeek.setProgress(0);
                    mBinding.playIcon.setImageResource(R.drawable.information_detail_play_icon);
                    mBinding.playProgress.setText("00:00");
                });
                LogUtils.d("tag", "MusicServiceStopEvent");
            }
        }
    }

    @Subscribe
    public void onEvent(MusicCompleteEvent event) {
        // Completion, unlike the other events, is not filtered by origin or id, so any finished
        // track resets this page's bar.
        if (event != null) {
            mBinding.playLayout.post(() -> {
                mBinding.courseSeek.setProgress(0);
                mBinding.playProgress.setText("00:00");
                mBinding.playIcon.setImageResource(R.drawable.information_detail_play_icon);
            });
        }
    }

    @Subscribe
    public void onEvent(MusicServiceSeekEvent event) {
        if (event != null && event.origin.equals("AUDIO_SOURCE_MED_INFO")) {
            if (StringHelper.valueOf(event.infoBean.getMsgId()).equals(mInformationDetailId)) {
                LogUtils.d("tag", "MusicServiceSeekPlayEvent");
                curMsgId = StringHelper.valueOf(event.infoBean.getMsgId());
                mBinding.playLayout.post(() -> {
                    mBinding.audioDuration.setText(DateUtil.formatTime(event.infoBean.getDuration()));
                    // The max is set before the progress because SeekBar clamps progress to the
                    // current max; with a max of 100 still in place, a progress of 5000 would stop
                    // at 100.
                    mBinding.courseSeek.setMax(event.infoBean.getDuration());
                    // The thumb is left alone during a drag, but the elapsed label still follows
                    // the service's position.
                    if (canSeekPlay)
                        mBinding.courseSeek.setProgress(event.infoBean.getProgeress());
                    mBinding.playProgress.setText(DateUtil.formatTime(event.infoBean.getProgeress()));
                });
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is stopped along with the view, and the fragment then leaves EventBus,
        // matching the registration in onCreateView.
        mPresenter.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdownNow stops the worker from accepting further tasks and interrupts the task it is
        // running.
        mExecutorService.shutdownNow();
    }

    /**
     * AIDL callback object that the remote service invokes on a binder thread. It answers message
     * code 260 by sending command 260 back with an empty payload, and ignores every other code.
     */
    MusicPlayerCallback mPlayerListener = new MusicPlayerCallback.Stub() {

        @Override
        public void onMessage(int what, Message msg) throws RemoteException {
            switch (what) {
                case 260:
                    mMusicPlayerService.sendCommand(260, "");
                    break;
                default:
                    break;
            }
        }
    };

    private String getTextObj() {
        String huati = "推荐";
        // Title and nickname fall back to empty strings. For title T and nickname N the text is
        // "推荐 T | N", then a newline, the share-from tag, and the share base URL with the medinfo
        // id appended.
        String title = mBinding.getDetail() == null ? "" : mBinding.getDetail().getTitle();
        String name = mBinding.getDetail() == null ? "" : mBinding.getDetail().getNickname();
        String fenxiang = "分享自 ";
        String jalvevel = "@康闻";
        String data = huati + " " + title + " | " + name + "\n" + fenxiang + jalvevel + " " + Config.getShareMedinfoUrl() + mBinding.getDetail().getMedinfoId();
        return data;
    }

    private UMImage getWebpageObj() {
        // The shared image is the detail's thumbnail, so the detail must already be bound.
        UMImage image = new UMImage(mActivity, mBinding.getDetail().getThumb());
        return image;
    }

    private void shareInWechat(int type) {
        // Wraps the detail's audio as music media, with a title, a thumbnail, a fixed description
        // and a target URL built from the share base plus the medinfo id.
        UMusic umWeb = new UMusic(mBinding.getDetail().getAudio());
        umWeb.setTitle(mBinding.getDetail().getTitle());
        umWeb.setThumb(new UMImage(mActivity, mBinding.getDetail().getThumb()));
        umWeb.setDescription("来自康闻APP");
        umWeb.setmTargetUrl(Config.getShareMedinfoUrl() + mBinding.getDetail().getMedinfoId());

        // Shares only when the client is installed: type 1 selects WEIXIN and any other value
        // selects WEIXIN_CIRCLE. Otherwise a toast asks the user to install the client.
        if (UMShareAPI.get(mActivity).isInstall(mActivity, SHARE_MEDIA.WEIXIN)) {
            new ShareAction(mActivity)
                    .withMedia(umWeb)
                    .setPlatform(type == 1 ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.WEIXIN_CIRCLE)
                    .share();
        } else {
            showErrorMsg("请安装微信后重试！");
        }
    }

    /**
     * 为WebView中的视频提供默认封面图
     */
    class VideoPosterChromeClient extends WebChromeClient {

        /**
         * Decodes a drawable to use as the poster; if decoding throws, it falls back to
         * WebChromeClient's own default.
         */
        @Nullable
        @Override
        public Bitmap getDefaultVideoPoster() {
            Bitmap bitmap;
            try {
                bitmap = BitmapFactory.decodeResource(JalvevelApplication.getInstance()
                        .getResources(), R.drawable.default_user_bg);
            } catch (Exception e) {
                bitmap = super.getDefaultVideoPoster();
            }
            return bitmap;
        }
    }
}
