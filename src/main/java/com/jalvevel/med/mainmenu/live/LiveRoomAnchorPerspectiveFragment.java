/*
 * Shows one live room's home page from the host's side. The page combines a data-bound layout
 * filled by a presenter, an audio play bar driven by a separate music player service, a PPT
 * banner, and two popups: one for a hint and one for picking a reward amount. The presenter is
 * injected through setPresenter and calls back through the LiveRoomView methods, and onResume
 * reloads the room through initData. Audio commands go to the service as integer codes with string
 * payloads, and the service's state comes back as EventBus events filtered by origin and liveId. A
 * single-thread executor waits for the service before registering a player callback, onPause
 * removes that callback, and onDestroy unregisters from EventBus, stops the executor and calls the
 * presenter's onStop.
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
import com.jalvevel.med.binding.LiveRoomAnchorPerspectiveFragmentBinding;
import com.jalvevel.med.live.AnchorPerspectiveEndedLiveRoomActivity;
import com.jalvevel.med.live.AnchorPerspectiveLiveRoomActivity;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.mainmenu.MainMenuActivity;
import com.jalvevel.med.mainmenu.data.bean.CoursePlaySourceBean;
import com.jalvevel.med.mainmenu.data.bean.CourseShareBean;
import com.jalvevel.med.mainmenu.data.bean.LiveHomePageResDto;
import com.jalvevel.med.mainmenu.data.bean.MusicServiceBean;
import com.jalvevel.med.mainmenu.data.bean.PlayMusicBean;
import com.jalvevel.med.my.live.AlbumDetailActivity;
import com.jalvevel.med.service.MusicCompleteEvent;
import com.jalvevel.med.service.MusicService;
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
 * Acts as the presenter's view for this room. It implements OnCheckedChangeListener so that the
 * two radio rows in the reward popup act as a single choice, and ChildViewCallback so that each
 * popup's inflated content can be wired up here.
 */
public class LiveRoomAnchorPerspectiveFragment extends BaseFragment
        implements CompoundButton.OnCheckedChangeListener, LiveRoomContract.LiveRoomView, BasePopupWindow.ChildViewCallback {
    private static final String ARG_LIVE_ID = "ARG_LIVE_ID";
    private static final String ARG_FROM_SHARE_PAGE = "ARG_FROM_SHARE_PAGE";
    /**
     * Read from the arguments in onCreate and passed on as the LIVE_ID extra. Every EventBus
     * handler compares it with the event's liveId through equals, so events for other rooms are
     * ignored.
     */
    private Long liveId;
    /**
     * When true, showPreviousPage starts the main menu before finishing the host activity.
     */
    private boolean isFromSharePage;
    private LiveRoomAnchorPerspectiveFragmentBinding mBinding;
    private LiveRoomContract.LiveRoomPresenter mPresenter;
    private PptBannerAdapter mPPTAdapter;
    private BasePopupWindow popupWindow;
    private BasePopupWindow rewardWindow;
    private TextView mSwitchOtherPriceTv;
    private TextView mSwitchSettledPriceTv;
    private RelativeLayout mEditablePriceLayout;
    private RelativeLayout mSettledPriceLayout;
    private EditText mRewardEt;
    private Button mOpenRewardPageBtn;
    private RadioGroup mGroupOne;
    private RadioGroup mGroupTwo;
    private MusicPlayerService mMusicPlayerService;
    /**
     * Holds the message id the service last reported as played, paused or stopped for this room.
     * showPlayAudioPage compares the clicked id with it to choose between toggling the current
     * track and starting a new one. Because it starts empty, a first click with a non-empty id
     * starts playback.
     */
    private String currentMsgId = "";
    /**
     * Set to false while the user drags the seek bar, so that updateSeekBar does not move the
     * thumb under the finger. The progress text still updates during the drag.
     */
    private boolean canSeekPlay = true;
    /**
     * Created in onCreate and shut down in onDestroy. Each onResume queues one task that waits for
     * the music service. With a single thread, those tasks run one after another in order.
     */
    private ExecutorService executorService;

    /**
     * liveId must not be null, because putLong unboxes it.
     */
    public static LiveRoomAnchorPerspectiveFragment newInstance(Long liveId, boolean isFromSharePage) {
        LiveRoomAnchorPerspectiveFragment fragment = new LiveRoomAnchorPerspectiveFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_LIVE_ID, liveId);
        args.putBoolean(ARG_FROM_SHARE_PAGE, isFromSharePage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, liveId stays null and isFromSharePage stays false.
        if (getArguments() != null) {
            liveId = getArguments().getLong(ARG_LIVE_ID);
            isFromSharePage = getArguments().getBoolean(ARG_FROM_SHARE_PAGE);
        }
        executorService = Executors.newSingleThreadExecutor();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Called on every resume and on the exception layout's retry type 1, so the room is loaded
     * again each time the page comes back to the foreground.
     */
    private void initData() {
        mPresenter.loadLiveRoom(mActivity, liveId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_live_room_anchor_perspective, container, false);
        mBinding = DataBindingUtil.bind(root);
        // Registered here and unregistered in onDestroy, so events keep arriving while the
        // fragment is paused.
        EventBus.getDefault().register(this);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The loading state remains until showMainData hides the exception view, or until
        // showEmptyPage or showErrorPage replaces it.
        mBinding.synExceptionLayout.showLoading();
        // Read per view and again in onResume once the service is ready. It may be null if the
        // service is not available yet, which is why every use below checks for null.
        mMusicPlayerService = JalvevelApplication.getInstance().getMusicPlayerService();
        mBinding.courseSeekPlay.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user update the text here. Progress set in code goes through
                // updateSeekBar, which sets the text itself.
                if (fromUser) {
                    mBinding.courseDetailPlayProgressTv.setText(DateUtil.formatDuration(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                canSeekPlay = false;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                canSeekPlay = true;
                // The seek is sent once, on release, with the final thumb position. Sending on
                // every change would flood the presenter during a drag.
                mPresenter.seekTo(seekBar.getProgress());
            }
        });
        mBinding.appBarLayout.addOnOffsetChangedListener(new AppBarStateListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, OffsetState state) {
                // Only the fully expanded and fully collapsed states switch the icon set. Offsets
                // in between keep whichever icons were set last.
                if (state == OffsetState.EXPANDED) {
                    setIcon(0);
                } else if (state == OffsetState.COLLAPSED) {
                    setIcon(1);
                }
            }
        });
        mBinding.nestScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int
                    oldScrollY) {
                // Dismisses the PPT hint on any scroll event that leaves the content away from the
                // top.
                if (Math.abs(scrollY) > 0 && popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismissDirectly();
                }
            }
        });

    }


    /**
     * A type of 0 applies the expanded-state icons, and any other value applies the
     * collapsed-state icons.
     */
    public void setIcon(int type) {
        if (type == 0) {
            mBinding.liveHomePageIv.setImageResource(R.drawable.course_share_icon);
            mBinding.moreIv.setImageResource(R.drawable.course_setting_icon);
            mBinding.backIv.setImageResource(R.drawable.course_and_user_page_back_icon);
        } else {
            mBinding.liveHomePageIv.setImageResource(R.drawable.collapse_course_share_icon);
            mBinding.moreIv.setImageResource(R.drawable.collapse_course_setting_icon);
            mBinding.backIv.setImageResource(R.drawable.collapse_course_back_icon);
        }
    }


    @Override
    public void setPresenter(LiveRoomContract.LiveRoomPresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Appends one full-width WebView per URL to filesLayout, in array order. onPause clears
     * filesLayout, so the next load adds the views to an empty layout rather than duplicating
     * them.
     */
    @Override
    public void showLiveIntroduceImgs(String[] urls) {
        for (String url : urls) {
            WebView webView = new WebView(mActivity);
            webView.loadUrl(url);
            WebSettings webSettings = webView.getSettings();
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webSettings.setBuiltInZoomControls(false);
            webSettings.setDisplayZoomControls(false);
            webSettings.setSupportZoom(false);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setBlockNetworkImage(false);
            // setMixedContentMode exists only from API 21. Compatibility mode lets an HTTPS page
            // load some HTTP resources.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            webView.setLayoutParams(params);
            mBinding.filesLayout.addView(webView);
        }
    }

    @Override
    public void showLiveOutlineData(String[] outlines) {
        // The index starts at 1 so that numbering is one-based while the array read uses i - 1.
        // For example, {"A", "B"} produces "1、A" and "2、B", each as a 13sp TextView with a 15dp
        // bottom margin.
        for (int i = 1; i < outlines.length + 1; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                    (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, DensityUtils.dp2px(mActivity, 15));
            TextView textView = new TextView(mActivity);
            textView.setLayoutParams(params);
            textView.setTextColor(mActivity.getResources().getColor(R.color.dark_gray));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setText(i + "、" + outlines[i - 1]);
            mBinding.outlineLayout.addView(textView);
        }
    }

    @Override
    public void showSignUpNumPage() {
        Intent intent = new Intent(mActivity, LiveRoomSignUpActivity.class);
        intent.putExtra("LIVE_ID", liveId);
        mActivity.startActivity(intent);
    }

    @Override
    public void showRewardListPage() {
        Intent intent = new Intent(mActivity, LiveRoomRewardListActivity.class);
        intent.putExtra("LIVE_ID", liveId);
        mActivity.startActivity(intent);
    }

    /**
     * Finishes the host activity in every case. When the page was opened from a share page, it
     * first starts MainMenuActivity.
     */
    @Override
    public void showPreviousPage() {
        if (isFromSharePage) {
            Intent intent = new Intent(mActivity, MainMenuActivity.class);
            mActivity.startActivity(intent);
        }
        mActivity.finish();
    }

    @Override
    public void showSettingPage() {
        Intent intent = new Intent(mActivity, LiveSettingActivity.class);
        intent.putExtra("LIVE_ID", liveId);
        mActivity.startActivity(intent);
    }

    @Override
    public void showSharePage(CourseShareBean shareBean) {
        Intent intent = new Intent(mActivity, CourseShareActivity.class);
        intent.putExtra("COURSE_SHARE_BEAN", shareBean);
        mActivity.startActivity(intent);
    }

    public void showCollectState(int state) {
    }

    @Override
    public void showMainData(LiveHomePageResDto dto) {
        // Hides the loading or exception overlay, then hands the DTO to data binding, which fills
        // the layout's bound fields.
        mBinding.synExceptionLayout.hideExceptionView();
        mBinding.setLiveHomePage(dto);
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtils.showToast(mActivity, msg);
    }

    @Override
    public void showLoginPage() {
        // Opens the login screen and closes this one.
        mActivity.startActivity(new Intent(mActivity, LoginWithVerifyCodeActivity.class));
        mActivity.finish();
    }

    @Override
    public void showFullScreenPPtPage(String entryTag, Long id, ArrayList<String> pptImgs, ArrayList<PlayMusicBean> audios, Long ownerId, String bgUrl, ArrayList<Integer> durationList) {
        Intent intent = new Intent(mActivity, FullScreenLivePPTActivity.class);
        // The LIVE_ORIGIN value is the same origin string that the EventBus handlers below filter
        // on.
        intent.putExtra("LIVE_ORIGIN", "AUDIO_SOURCE_ENDED_LIVE_ROOM");
        intent.putExtra("LIVE_ID", id);
        intent.putStringArrayListExtra("COURSE_PPT", pptImgs);
        intent.putExtra("AUDIO_DATA", audios);
        intent.putExtra("OWNER_ID", ownerId);
        intent.putExtra("USER_LIVE_BG_URL", bgUrl);
        intent.putExtra("DURATION_LIST", durationList);
        startActivity(intent);
    }

    /**
     * Remote callback registered with the service in onResume's executor task and removed in
     * onPause. When the service delivers a message with index 260, the callback sends command 260
     * back with an empty payload.
     */
    MusicPlayerCallback mPlayerListener = new MusicPlayerCallback.Stub() {

        @Override
        public void onMessage(int index, Message message) throws RemoteException {
            if (index == 260) {
                mMusicPlayerService.sendCommand(260, "");
            }
        }
    };

    @Override
    public void getPlayerInfo(Integer speedIndex) {
        try {
            if (mPresenter != null && mMusicPlayerService != null)
                mPresenter.switchToNextSpeed(speedIndex, (MusicServiceBean) mMusicPlayerService.getCurrentMessage().obj);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showSetSpeedPage(String speed, int iconId, int speedPos) {
        mBinding.courseDetailMultiSpeedIv.setImageResource(iconId);
        mBinding.setSyncState(speedPos);
        try {
            if (mMusicPlayerService != null)
                mMusicPlayerService.sendCommand(292, TextUtils.isEmpty(speed) ? "1.0" : speed);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showAudioData(List<CoursePlaySourceBean> data, int totalDuration) {
        // The bound list and the total-duration text both come from the presenter. The seek bar's
        // maximum is set elsewhere, in showPlayAudioPage and showPlayBarStatus.
        mBinding.setCoursePlaySources(data);
        mBinding.courseDetailAudioDurationTv.setText(DateUtil.formatDuration(totalDuration));
    }

    @Override
    public void showAlbumDetailPage(String albumTitle, Long albumId) {
        Intent intent = new Intent(mActivity, AlbumDetailActivity.class);
        intent.putExtra("ALBUM_ID", albumId);
        intent.putExtra("ALBUM_TITLE", albumTitle);
        mActivity.startActivity(intent);
    }

    @Override
    public void showBg() {
        mBinding.setLiveFlag(true);
    }

    @Override
    public void showEmptyPage() {
        mBinding.synExceptionLayout.showEmptyView(false);
    }

    @Override
    public void showErrorPage() {
        mBinding.synExceptionLayout.showErrorView(false);
    }

    @Override
    public void showPPTHint() {
        if (popupWindow == null || !popupWindow.isShowing()) {
            View contentView = LayoutInflater.from(mActivity).inflate(R.layout.popup_window_ppt_hint_layout, null);
            ViewUtils.measureView(contentView);
            popupWindow = new BasePopupWindow.Builder(mActivity)
                    .setLayoutRes(R.layout.popup_window_ppt_hint_layout)
                    .setWidthHeight(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(mActivity, 210))
                    .setDimAmount(1f)
                    .setBackgroundRes(R.style.AnimDown)
                    .setChildViewCallback(this)
                    .setTouchable(false)
                    .build();
            popupWindow.setFocusable(false);
            popupWindow.showAtLocation(mBinding.synExceptionLayout, Gravity.TOP, 0, 0);
        }
    }

    @Override
    public void setRewardPrice(int[] prices) {
        for (int i = 0; i < prices.length; i++) {
            this.prices[i] = "" + prices[i];
        }
    }

    @Override
    public void showAppreciatedPage() {
        if (rewardWindow == null || !rewardWindow.isShowing()) {
            View contentView = LayoutInflater.from(mActivity).inflate(R.layout.popup_window_appreciated_layout, null);
            ViewUtils.measureView(contentView);
            rewardWindow = new BasePopupWindow.Builder(mActivity)
                    .setLayoutRes(R.layout.popup_window_appreciated_layout)
                    .setWidthHeight(contentView.getMeasuredWidth(), contentView.getMeasuredHeight())
                    .setDimAmount(0.5f)
                    .setBackgroundRes(R.style.AnimUp)
                    .setChildViewCallback(this)
                    .build();
            rewardWindow.showAtLocation(mBinding.synExceptionLayout, Gravity.CENTER, 0, 0);
        }
    }


    @Override
    public void showLiveRoom(String chatGroupId, Integer role, String liveTitle, Integer liveNum, Long startTime, Long liveId, Integer liveStatus, String explainType, Integer isFirst, Integer end, Long ownerId) {
        Intent intent;
        Class<?> liveRoomActivity;
        if (end == 1) {
            liveRoomActivity = AnchorPerspectiveEndedLiveRoomActivity.class;
        } else {
            liveRoomActivity = AnchorPerspectiveLiveRoomActivity.class;
        }
        intent = new Intent(mActivity, liveRoomActivity);
        Bundle bundle = new Bundle();
        bundle.putString(LCIMConstants.CONVERSATION_ID, chatGroupId);
        bundle.putString("LIVE_LABEL", explainType);
        bundle.putInt("ROLE", role);
        bundle.putString("LIVE_TITLE", liveTitle);
        bundle.putInt("LIVE_LISTENER_COUNT", liveNum);
        bundle.putInt("LIVE_STATUS", liveStatus);
        bundle.putLong("LIVE_START_TIME", startTime);
        bundle.putLong("LIVE_ID", liveId);
        bundle.putInt("FIRST_IN_FLAG", isFirst);
        bundle.putLong("OWNER_ID", ownerId);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Disables the share icon (liveHomePageIv), so it stops accepting clicks.
     */
    public void setShareEnable() {
        mBinding.liveHomePageIv.setEnabled(false);
    }

    /**
     * Six default amounts, aligned by index with ids. Entry i becomes the label of radio button
     * ids[i] plus the "元" suffix, and it is the value submitted when that button is checked.
     */
    private String[] prices = new String[]{"5", "20", "50", "80", "100", "200"};
    /**
     * onCheckedChanged treats the first three buttons as row one (mGroupOne) and the last three as
     * row two (mGroupTwo).
     */
    private int ids[] = new int[]{R.id.information_appreciate_price_rb_1,
            R.id.information_appreciate_price_rb_2,
            R.id.information_appreciate_price_rb_3,
            R.id.information_appreciate_price_rb_4,
            R.id.information_appreciate_price_rb_5,
            R.id.information_appreciate_price_rb_6,};

    @Override
    public void getChildView(View view, int layoutResId) {
        if (layoutResId == R.layout.popup_window_appreciated_layout) {
            RadioButton mRbPrices[] = new RadioButton[ids.length];
            for (int i = 0; i < ids.length; i++) {
                mRbPrices[i] = view.findViewById(ids[i]);
                mRbPrices[i].setOnCheckedChangeListener(this);
                mRbPrices[i].setText(prices[i] + "元");
            }
            mGroupOne = view.findViewById(R.id.information_appreciate_price_line_one_rg);
            mGroupTwo = view.findViewById(R.id.information_appreciate_price_line_two_rg);
            mEditablePriceLayout = view.findViewById(R.id.editable_price_layout);
            mSettledPriceLayout = view.findViewById(R.id.settled_price_layout);
            mSwitchOtherPriceTv = view.findViewById(R.id.switch_other_price_tv);
            mSwitchSettledPriceTv = view.findViewById(R.id.switch_settled_price_tv);
            mRewardEt = view.findViewById(R.id.information_appreciate_price_et);
            // Limits the typed amount to five characters through DecimalInputFilter.
            mRewardEt.setFilters(new InputFilter[]{new DecimalInputFilter().setMaxLength(5)});
            // Switching back to fixed prices also hides the soft keyboard if it is still open over
            // the amount field.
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
            mOpenRewardPageBtn.setOnClickListener(v -> {
                // The popup is dismissed before validation, so a validation error appears as a
                // toast after the window has closed.
                if (rewardWindow != null && rewardWindow.isShowing()) {
                    rewardWindow.dismiss();
                }
                if (mSettledPriceLayout.getVisibility() == View.VISIBLE) {
                    // -1 is the id RadioGroup reports when no button is checked. An error toast
                    // appears only when neither row has a selection.
                    if (mGroupOne.getCheckedRadioButtonId() == -1 && mGroupTwo.getCheckedRadioButtonId() == -1) {
                        showErrorMsg("请选择打赏金额！");
                    } else if (mGroupOne.getCheckedRadioButtonId() != -1) {
                        if (rewardWindow != null) {
                            rewardWindow.dismiss();
                        }
                        // Looks up the checked id in ids to find the price index. For example,
                        // rb_2 in row one gives index 1, which submits prices[1], "20" by default.
                        // When no id matches, an empty string is submitted.
                        int priceIndex = -1;
                        for (int i = 0; i < ids.length; i++) {
                            if (mGroupOne.getCheckedRadioButtonId() == ids[i]) {
                                priceIndex = i;
                                break;
                            }
                        }
                        String priceValue = priceIndex == -1 ? "" : prices[priceIndex];
                        mPresenter.submitReward(priceValue);
                    } else if (mGroupTwo.getCheckedRadioButtonId() != -1) {
                        if (rewardWindow != null) {
                            rewardWindow.dismiss();
                        }
                        int priceIndex = -1;
                        // Searches the same ids array for row two. For example, rb_5 gives index
                        // 4, which submits "100" by default.
                        for (int i = 0; i < ids.length; i++) {
                            if (mGroupTwo.getCheckedRadioButtonId() == ids[i]) {
                                priceIndex = i;
                                break;
                            }
                        }
                        String priceValue = priceIndex == -1 ? "" : prices[priceIndex];
                        mPresenter.submitReward(priceValue);
                    }
                } else if (mEditablePriceLayout.getVisibility() == View.VISIBLE) {
                    String price = mRewardEt.getText().toString();
                    // A custom amount must parse to a value greater than 0 and at most 200. For
                    // example, "200" is submitted, while "200.5" and "0" each show an error toast.
                    // The text is submitted exactly as typed.
                    if (TextUtils.isEmpty(price) || Double.parseDouble(price) <= 0) {
                        showErrorMsg("请输入正确金额！");
                    } else {
                        if (Double.parseDouble(price) > 200) {
                            showErrorMsg("赞赏金额不可超过200元！");
                        } else {
                            mPresenter.submitReward(mRewardEt.getText().toString());
                        }
                    }
                }
            });
        } else if (layoutResId == R.layout.popup_window_ppt_hint_layout) {
            RelativeLayout rootLayout = view.findViewById(R.id.root_layout);
            // A tap anywhere on the hint's root dismisses it without its animation.
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow != null) {
                        popupWindow.dismissDirectly();
                    }
                }
            });
        }
    }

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
        }
    }

    @Override
    public void showPPTs(List<String> pptImgs) {
        // The same image list feeds both the tag names and the banner, which plays automatically.
        mBinding.setTagNames(pptImgs);
        mBinding.viewPager.setAutoPlay(true);
        mBinding.viewPager.setImageUrls(pptImgs);
    }

    @Subscribe
    public void onEvent(MusicServicePlayEvent event) {
        if (event != null && event.origin.equals("AUDIO_SOURCE_ENDED_LIVE_ROOM") &&
                event.liveId.equals(liveId)) {
            currentMsgId = event.msgId;
            mBinding.courseDetailPlayIv.setImageResource(R.drawable.course_audio_pause_icon);
        }
    }


    @Subscribe
    public void onEvent(MusicServicePauseEvent event) {
        if (event != null && event.origin.equals("AUDIO_SOURCE_ENDED_LIVE_ROOM") &&
                event.liveId.equals(liveId)) {
            currentMsgId = event.msgId;
            mBinding.courseDetailPlayIv.setImageResource(R.drawable.course_audio_play_icon);
        }
    }

    @Subscribe
    public void onEvent(MusicServiceStopEvent event) {
        if (event != null && event.origin.equals("AUDIO_SOURCE_ENDED_LIVE_ROOM") &&
                event.liveId.equals(liveId)) {
            currentMsgId = event.msgId;
            mBinding.courseSeekPlay.setProgress(0);
            mBinding.courseDetailPlayProgressTv.setText("00:00:00");
            mBinding.courseDetailPlayIv.setImageResource(R.drawable.course_audio_play_icon);
        }
    }

    @Subscribe
    public void onEvent(MusicServiceSeekEvent event) {
        if (event != null && event.origin.equals("AUDIO_SOURCE_ENDED_LIVE_ROOM") &&
                event.liveId.equals(liveId)) {
            mBinding.courseSeekPlay.post(new Runnable() {
                @Override
                public void run() {
                    LogUtils.d("tag", "event msgId : " + event.infoBean.getMsgId() + " progress : " + event.infoBean.getProgeress());
                    mPresenter.updateProgress(event.infoBean.getProgeress(), event.infoBean.getMsgId());
                }
            });
        }
    }

    @Subscribe
    public void onEvent(MusicCompleteEvent event) {
        if (event != null && event.origin.equals("AUDIO_SOURCE_ENDED_LIVE_ROOM") &&
                event.liveId.equals(liveId)) {
            try {
                if (mMusicPlayerService != null)
                    mMusicPlayerService.sendCommand(292, PlaySpeedConfig.SPEEDS[mBinding.getSyncState() == null ? 0 : mBinding.getSyncState()]);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showPlayAudioPage(MusicServiceBean bean, String clickId, int totalDuration) {
        if (currentMsgId == null || clickId == null || mMusicPlayerService == null) return;
        mBinding.courseSeekPlay.setMax(totalDuration);
        mBinding.courseDetailAudioDurationTv.setText(DateUtil.formatDuration(totalDuration));
        try {
            // The same message toggles its state; any other message starts playing from the bean
            if (MusicService.playStatus == 255) {
                if (currentMsgId.equals(clickId)) {
                    mMusicPlayerService.sendCommand(259, "");
                } else {
                    mMusicPlayerService.sendCommand(255, GsonUtils.getGson().toJson(bean));
                }
            } else if (MusicService.playStatus == 259) {
                if (currentMsgId.equals(clickId)) {
                    mMusicPlayerService.sendCommand(280, "");
                } else {
                    mMusicPlayerService.sendCommand(255, GsonUtils.getGson().toJson(bean));
                }
            } else if (MusicService.playStatus == -1 ||
                    MusicService.playStatus == 260) {
                mMusicPlayerService.sendCommand(255, GsonUtils.getGson().toJson(bean));
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateSeekBar(int progress) {
        if (canSeekPlay) mBinding.courseSeekPlay.setProgress(progress);
        mBinding.courseDetailPlayProgressTv.setText(DateUtil.formatDuration(progress));
    }

    @Override
    public void showPlayBarStatus(int duration, int resId, int speedIcon, int speedPos) {
        mBinding.courseSeekPlay.setMax(duration);
        mBinding.courseDetailAudioDurationTv.setText(DateUtil.formatDuration(duration));
        mBinding.courseDetailPlayIv.setImageResource(resId);
        mBinding.setLiveFlag(true);
        mBinding.courseDetailMultiSpeedIv.setImageResource(speedIcon);
        mBinding.setSyncState(speedPos);
        LogUtils.d("tag", "speed = " + speedPos);
    }

    @Override
    public void showPlayBarPage(int state, String currentPlayId) {
        try {
            if (mMusicPlayerService != null)
                mMusicPlayerService.sendCommand(state, currentPlayId);

        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showSeekPlayPage(int progress) {
        mBinding.synExceptionLayout.postDelayed(() -> {
            try {
                if (mMusicPlayerService != null)
                    mMusicPlayerService.sendCommand(270, String.valueOf(progress));

            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }, 1500);
    }

    public void updateProgressTv(int progress) {
        mBinding.courseDetailPlayProgressTv.setText(DateUtil.formatDuration(progress));
    }

    @Override
    public void getCurrPlayInfo() {
        try {
            if (mPresenter != null && mMusicPlayerService != null)
                mPresenter.playMusic((MusicServiceBean) mMusicPlayerService.getCurrentMessage().obj);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("live_homepage");
        mBinding.setPresenter(mPresenter);
        mBinding.setSyncState(0);
        initData();
        // Runs on the single-thread executor and polls every 300 ms until the application reports
        // the service bound. mMusicPlayerService is then re-read, and if it is still null no
        // callback is registered. onPause unregisters the callback.
        executorService.execute(() -> {
            // Wait until the music service is available before registering the listener
            while (!JalvevelApplication.musicServiceReady) {
                SystemClock.sleep(300);
            }
            // Read again here because the value taken in onViewCreated may have been null before
            // the service became ready.
            mMusicPlayerService = JalvevelApplication.getInstance().getMusicPlayerService();
            try {
                if (mPlayerListener != null && mMusicPlayerService != null)
                    mMusicPlayerService.registerCallback(mPlayerListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        });

        // Type 1 from the exception layout reloads the room, and every other type is ignored.
        mBinding.synExceptionLayout.setOnSynExceptionListaner(type -> {
            switch (type) {
                case 1:
                    initData();
                    break;
                default:
                    break;
            }
        });
        // Created during onResume on the main thread, so the delayed task runs there after 1000
        // ms. When playStatus is 255 or 259, it asks the presenter to resume at the current
        // message's arg1 position. The check is skipped if the service is still null when the
        // delay ends.
        new Handler().postDelayed(() -> {
            if (MusicService.playStatus == 255 || MusicService.playStatus == 259) {
                try {
                    if (mPresenter != null && mMusicPlayerService != null)
                        mPresenter.playMusicAt((MusicServiceBean) mMusicPlayerService.getCurrentMessage().obj, mMusicPlayerService.getCurrentMessage().arg1);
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
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismissDirectly();
        }
        mBinding.outlineLayout.removeAllViews();
        mBinding.filesLayout.removeAllViews();
        if (mMusicPlayerService != null && mPlayerListener != null)
            try {
                mMusicPlayerService.unregisterCallback(mPlayerListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        executorService.shutdownNow();
        mPresenter.onStop();
    }
}
