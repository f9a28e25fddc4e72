/*
 * Runs the follow feed page, a list of followed users' posts under a header strip of reward users,
 * with pull-to-refresh, paging and share popups. Lifecycle callbacks and the visibility hint
 * create a presenter on first visible use; it loads data and calls back into the show/refresh
 * methods here. A single-thread executor waits for the music service, then registers a callback
 * that onPause removes. EventBus events from elsewhere update item counters and play status.
 * Page-start and page-end analytics calls are paired through the flag field.
 */
package com.jalvevel.med.mainmenu;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMusic;
import com.jalvevel.med.MusicPlayerCallback;
import com.jalvevel.med.MusicPlayerService;
import com.jalvevel.med.R;
import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.FragmentAttentionSimilarToWeiboBinding;
import com.jalvevel.med.eda.data.bean.EDADetailResDto;
import com.jalvevel.med.eda.main.EDADetailActivity;
import com.jalvevel.med.information.InformationDetailActivity;
import com.jalvevel.med.information.data.bean.RewardUser;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.mainmenu.data.MainMenuRepository3;
import com.jalvevel.med.mainmenu.data.bean.AttentionSimilarToWeiboResDto;
import com.jalvevel.med.mainmenu.data.bean.ContainerVisibilityChangeEvent;
import com.jalvevel.med.mainmenu.data.bean.CourseShareBean;
import com.jalvevel.med.mainmenu.data.bean.ForwardTxtSuccessEvent;
import com.jalvevel.med.mainmenu.data.bean.MusicServiceBean;
import com.jalvevel.med.mainmenu.data.bean.PlayableAttrsDto;
import com.jalvevel.med.mainmenu.data.bean.RefreshAttentionHomePageItemEvent;
import com.jalvevel.med.mainmenu.data.bean.RefreshTagEvent;
import com.jalvevel.med.mainmenu.data.bean.ShareEdaAndInfoBean;
import com.jalvevel.med.mainmenu.live.CourseShareActivity;
import com.jalvevel.med.service.MusicService;
import com.jalvevel.med.service.MusicServicePauseEvent;
import com.jalvevel.med.service.MusicServicePlayEvent;
import com.jalvevel.med.service.MusicServiceStopEvent;
import com.jalvevel.med.utils.DensityUtils;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.ToastUtils;
import com.jalvevel.med.utils.ViewUtils;
import com.jalvevel.med.view.BasePopupWindow;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the feed's DynamicView and as the popup child-view callback. Views are built in
 * onViewCreated; the presenter arrives through setPresenter or iniData, and onResume wires the
 * listeners that need it.
 */
public class AttentionSimilarToWeiboFragment extends BaseFragment implements DynamicContract.DynamicView, BasePopupWindow.ChildViewCallback {
    private FragmentAttentionSimilarToWeiboBinding mBinding;
    private DynamicContract.DynamicPresenter mPresenter;
    private AttentionSimilarAdapter mAdapter;

    private RecyclerView mHeaderRv;
    private RewardUserAdapter mHeaderAdapter;
    private RelativeLayout mHeaderRootLayout;
    private BasePopupWindow hintPopupWindow;
    private BasePopupWindow sharePopupWindow;

    /**
     * Latest msgId from a music event. The posted lambdas read this field when they run, not when
     * they are queued, so a newer event arriving first makes earlier lambdas use the newer id.
     */
    private String currentMsgId = "";
    /**
     * isLoadOver makes the first load happen once per view lifetime: setParam sets it and
     * onDestroyView clears it. isCreated blocks analytics calls from visibility hints that arrive
     * before onCreate.
     */
    public boolean isVisible = false;
    public boolean isInit = false;
    public boolean isLoadOver = false;
    public boolean isCreated = false;

    /**
     * Adapter position of the item whose share/forward popup was opened last; the popup's click
     * listeners read it.
     */
    private int position;
    /**
     * Data for the bottom share window, set just before it opens; shareInWechat and the Weibo text
     * read it, so they need it non-null.
     */
    private ShareEdaAndInfoBean shareEdaAndInfoBean;

    private MusicPlayerService mMusicPlayerService;
    private ExecutorService mExecutorService;


    /**
     * Analytics page state: -1 after view teardown or before any hint, 100 after onPageStart, 200
     * after onPageEnd. Only the 100 state lets a hide event send onPageEnd, so the two calls stay
     * paired.
     */
    private int flag = -1;

    public static AttentionSimilarToWeiboFragment newInstance() {
        return new AttentionSimilarToWeiboFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One worker thread runs the service-wait task queued in onResume, one task at a time.
        mExecutorService = Executors.newSingleThreadExecutor();
        isCreated = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.bind(
                inflater.inflate(R.layout.fragment_attention_similar_to_weibo, container, false));
        // Registration here is matched by the unregister in onDestroyView, so events are only
        // received while the view exists.
        EventBus.getDefault().register(this);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isInit = true;
        // May be null here; the onResume task fetches it again once the service is ready.
        mMusicPlayerService = JalvevelApplication.getInstance().getMusicPlayerService();

        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        mBinding.attentionRv.setHasFixedSize(true);
        mBinding.attentionRv.setLayoutManager(layoutManager);
        mAdapter = new AttentionSimilarAdapter(mPresenter, mActivity);
        // Change animations are then turned off, so notifyItemChanged redraws a row in place
        // without the default cross-fade when its counters or play status change.
        mBinding.attentionRv.setAdapter(mAdapter);
        ((SimpleItemAnimator) mBinding.attentionRv.getItemAnimator()).setSupportsChangeAnimations(false);


        //------------------------------------------------------颂奖的布局-----------------------------------------------


        View headerView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_attention_similar_header_layout, ((ViewGroup) view.findViewById(android.R.id.content)), false);

        //可能感兴趣的人
        LinearLayout mDiscoverMoreInterestedLayout = (LinearLayout) headerView.findViewById(R.id.discover_more_interested_anchor_layout);
        // The lambda reads mPresenter at click time, so it works once a presenter has been set
        // after this point.
        mDiscoverMoreInterestedLayout.setOnClickListener(v -> {
            mPresenter.openInterestedUsers();
        });

        //头viewlayout
        mHeaderRootLayout = (RelativeLayout) headerView.findViewById(R.id.open_more_interest_layout);

        //颂奖列表
        mHeaderRv = (RecyclerView) headerView.findViewById(R.id.attention_similar_to_weibo_header_rv);
        // Horizontal layout with scrolling disabled: the reward users show as a fixed row that
        // cannot be dragged.
        mHeaderRv.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        mHeaderRv.setHasFixedSize(true);
        mHeaderAdapter = new RewardUserAdapter(mPresenter);
        mHeaderRv.setAdapter(mHeaderAdapter);
        mHeaderRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every item except the first gets a negative left offset of 5 dp, so each avatar
                // overlaps the previous one by that much.
                if (parent.getChildPosition(view) != 0) {
                    outRect.left = -DensityUtils.dp2px(mActivity, 5.0F);
                }
            }
        });
        // The inflated header becomes the first header of the feed list, above all feed items.
        mBinding.attentionRv.addHeaderView(headerView);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visibility flag is stored before setParam, which needs it to decide on the first
        // load.
        isVisible = isVisibleToUser;
        setParam();
        if (isCreated) {
            if (isVisibleToUser) {
                // Becoming visible always starts the page. Becoming hidden ends it only after a
                // load has begun, so a fragment hidden before ever loading sends no onPageEnd.
                flag = 100;
//         友盟统计 onPageStart
                MobclickAgent.onPageStart("attention_page");
            } else if (isLoadOver) {
                flag = 200;
                MobclickAgent.onPageEnd("attention_page");
            }
        }
    }

    /**
     * 对可见状态判断是否执行
     */
    private void setParam() {
        // Loads only when visible and not yet loaded; the flag is set before iniData so a repeated
        // visible hint cannot start a second first-page load.
        if (isVisible && !isLoadOver) {
            isLoadOver = true;
            iniData();
        }
    }

    /**
     * Creates the presenter on first use. Both paths end in loadFirstPage.
     */
    public void iniData() {
        if (mPresenter != null) {
            mPresenter.loadFirstPage();
        } else {
            mPresenter = new MainMenuNavAttentionPresenter(this, MainMenuRepository3.getInstance(), mActivity);
            mPresenter.loadFirstPage();
        }
    }

    @Override
    public void setPresenter(DynamicContract.DynamicPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showNullDataPage() {
        mBinding.exceptionLayout.showEmptyView(true);
    }

    @Override
    public void showErrorPage() {
        mBinding.exceptionLayout.showErrorView(true);

    }

    /**
     * Forwards the command to the remote service; if the onResume task has not fetched the service
     * yet, the call is skipped.
     */
    @Override
    public void showPlayBarPage(int status, String message) {
        try {
            if (mMusicPlayerService != null) {
                mMusicPlayerService.sendCommand(status, message);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getCurrentPlayerInfo(String fkId, Long ownerId, Integer ctType, Integer cType,
                                     String title, String explain, List<PlayableAttrsDto> ctAttrs, String label) {
        try {
            // Reads the service's current Message and hands its MusicServiceBean (obj) and arg1,
            // plus the item fields, to playMusicList; without a presenter or service nothing
            // happens.
            if (mPresenter != null && mMusicPlayerService != null) {
                mPresenter.playMusicList(((MusicServiceBean) mMusicPlayerService.getCurrentMessage().obj), mMusicPlayerService.getCurrentMessage().arg1, fkId, ownerId, ctType, cType, title, explain, ctAttrs,
                        label);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    /**
     * 展示颂奖的页面
     */
    @Override
    public void showHeaderData(List<RewardUser> users) {
        mHeaderAdapter.setUsers(users);
        // An empty list hides the header layout and its row; a null list would throw here, so
        // callers must pass a list.
        mHeaderRootLayout.setVisibility(users.size() == 0 ? View.GONE : View.VISIBLE);
        mHeaderRv.setVisibility(users.size() == 0 ? View.GONE : View.VISIBLE);
        try {
            // When MusicService.playStatus equals either checked code, the service's current
            // Message is passed to playMusic, so the feed reflects what is already playing after
            // the header loads.
            if (mPresenter != null && mMusicPlayerService != null && (MusicService.playStatus == 255 || MusicService.playStatus == 259)) {
                mPresenter.playMusic(((MusicServiceBean) mMusicPlayerService.getCurrentMessage().obj), mMusicPlayerService.getCurrentMessage().arg1);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * EventBus 处理事件
     */
    @Subscribe
    public void onEvent(RefreshAttentionHomePageItemEvent event) {
        // Passes the changed like, comment and relay counts to the presenter, which works out the
        // matching item from the flag and feed id.
        mPresenter.refreshItem(event.getFlag(), event.getFeedId(), event.getLikeStatus(), event.getLikeCount(),
                event.getCommentCount(), event.getRelayCount());
    }


    @Subscribe
    public void onEvent(ForwardTxtSuccessEvent event) {

    }

    @Subscribe
    public void onEvent(RefreshTagEvent event) {

    }

    @Subscribe
    public void onEvent(MusicServicePlayEvent event) {
        LogUtils.d("tag", "MusicServicePlayEventIn" + mActivity);
        if (event != null) {
            currentMsgId = event.msgId;
            LogUtils.d("tag", "MusicServicePlayEvent In" + mActivity + "MSGID = " + event.msgId);
            // The presenter update is posted to the list's message queue so it runs on the main
            // thread. Play events send status 1, pause events 2 and stop events 3.
            mBinding.attentionRv.post(() -> {
                        if (mPresenter != null) {
                            mPresenter.updatePlayStatus(currentMsgId, 1);
                        }
                    }
            );
        }
    }

    @Subscribe
    public void onEvent(MusicServicePauseEvent event) {
        if (event != null) {
            currentMsgId = event.msgId;
            mBinding.attentionRv.post(() -> {
                        if (mPresenter != null) {
                            mPresenter.updatePlayStatus(currentMsgId, 2);
                        }
                    }
            );
            LogUtils.d("tag", "MusicServicePauseEvent");
        }
    }


    @Subscribe
    public void onEvent(MusicServiceStopEvent event) {
        if (event != null) {
            currentMsgId = event.msgId;
            mBinding.attentionRv.post(() -> {
                        if (mPresenter != null) {
                            mPresenter.updatePlayStatus(currentMsgId, 3);
                        }
                    }
            );
            LogUtils.d("tag", "MusicServiceStopEvent");
        }
    }


    @Override
    public void showData(List<AttentionSimilarToWeiboResDto> data) {
        mAdapter.setData(data);
    }

    @Override
    public void showUserHomePage(Long targetUserId, Class clz) {
        Intent intent = new Intent(mActivity, clz);
        intent.putExtra("USER_ID", targetUserId);
        mActivity.startActivity(intent);
    }

    @Override
    public void showPartialRefresh(Integer position, AttentionSimilarToWeiboResDto item) {
        // The adapter row differs from the data index by two: data item 0 is notified as row 2,
        // item 5 as row 7.
        mAdapter.updateItem(position, item);
        mAdapter.notifyItemChanged(position + 2);
    }

    @Override
    public void showCommentPage(String feedId) {
        Intent intent = new Intent(mActivity, CommentDetailsActivity.class);
        intent.putExtra("FEED_ID", feedId);
        mActivity.startActivity(intent);
    }

    @Override
    public void showSharePage(View view, int[] location, int position) {
        this.position = position;
        // A new popup is built only when none is showing, so a tap while one is open does not
        // stack a second one.
        if (hintPopupWindow == null || !hintPopupWindow.isShowing()) {
            ViewUtils.measureView(LayoutInflater.from(mActivity).inflate(R.layout.comment_share_layout, null));
            hintPopupWindow = new BasePopupWindow.Builder(mActivity)
                    .setLayoutRes(R.layout.comment_share_layout)
                    .setWidthHeight(DensityUtils.dp2px(mActivity, 220f), DensityUtils.dp2px(mActivity, 84f))
                    .setChildViewCallback(this)
                    .build();
            // Shows the popup 10 dp right of the given screen location and just below the tapped
            // view's bottom edge.
            hintPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0] + DensityUtils.dp2px(mActivity, 10f),
                    location[1] + view.getHeight());
        }
    }

    @Override
    public void showEdaAndInfoShareWindow(ShareEdaAndInfoBean bean) {
        shareEdaAndInfoBean = bean;
        if (sharePopupWindow == null || !sharePopupWindow.isShowing()) {
            View contentView = LayoutInflater.from(mActivity).inflate(R.layout.popup_window_share_anchor, null);
            // The layout is measured before showing so its measured height can set the popup
            // height; the width fills the parent.
            ViewUtils.measureView(contentView);
            sharePopupWindow = new BasePopupWindow.Builder(mActivity).setLayoutRes(R.layout.popup_window_share_anchor)
                    .setWidthHeight(ViewGroup.LayoutParams.MATCH_PARENT, contentView.getMeasuredHeight())
                    .setDimAmount(0.5f)
                    .setBackgroundRes(R.style.AnimUp)
                    .setChildViewCallback(this)
                    .build();
            // Anchored to the bottom of the window through the feed list; dimAmount 0.5 darkens
            // the content behind it.
            sharePopupWindow.showAtLocation(mBinding.attentionRv, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void showDynamicTxtPage(String dynamicId) {
        Intent intent = new Intent(mActivity, DynamicTxtActivity.class);
        intent.putExtra("FEED_ID", dynamicId);
        mActivity.startActivity(intent);
    }

    @Override
    public void showInfoDetailPage(Long userId, String customId) {
        Intent intent = new Intent(mActivity, InformationDetailActivity.class);
        intent.putExtra("USER_ID", userId);
        intent.putExtra("INFORMATION_ID", customId);
        mActivity.startActivity(intent);
    }

    @Override
    public void showCourseDetailPage(Class clz, Long userId, Long courseId) {
        Intent intent = new Intent(mActivity, clz);
        intent.putExtra("LIVE_ID", courseId);
        intent.putExtra("USER_ID", userId);
        mActivity.startActivity(intent);
    }

    @Override
    public void showPublishItemPage(EDADetailResDto item, Integer flag, Integer collectStatus) {
        Intent intent = new Intent(mActivity, EDADetailActivity.class);
        intent.putExtra("OFFICIAL_FLAG", flag);
        intent.putExtra("COLLECT_STATUS", collectStatus);
        intent.putExtra("EDA_DETAIL", item);
        mActivity.startActivity(intent);
    }

    @Override
    public void showErrorMsg(String message) {

    }

    @Override
    public void showLoginPage() {
        mActivity.startActivity(new Intent(mActivity, LoginWithVerifyCodeActivity.class));
        // Finishing the host activity after starting login means Back from login does not return
        // to this page.
        mActivity.finish();
    }

    @Override
    public void showShareCoursePage(CourseShareBean data) {
        Intent intent = new Intent(mActivity, CourseShareActivity.class);
        intent.putExtra("COURSE_SHARE_BEAN", data);
        mActivity.startActivity(intent);
    }

    @Override
    public void showForwardDetailPage(AttentionSimilarToWeiboResDto item) {
        Intent intent = new Intent(mActivity, DynamicTxtForwardDetailActivity.class);
        intent.putExtra("FORWARD_CONTENT", item);
        mActivity.startActivity(intent);
    }

    @Override
    public void refreshHeaderData(List<RewardUser> users) {
        mHeaderRootLayout.setVisibility(users.size() == 0 ? View.GONE : View.VISIBLE);
        mHeaderRv.setVisibility(users.size() == 0 ? View.GONE : View.VISIBLE);
        mHeaderAdapter.setUsers(users);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The binding receives whatever presenter exists at resume time; it is set again on every
        // resume.
        mBinding.setPresenter(mPresenter);
        // Runs on the single-thread executor so the polling loop never blocks the main thread. It
        // checks every 300 ms until the service reports connected, then fetches the service and
        // registers the callback.
        mExecutorService.execute(() -> {
            // 检查Service是否初始化完毕
            while (!JalvevelApplication.musicServiceReady) {
                SystemClock.sleep(300);
            }
            mMusicPlayerService = JalvevelApplication.getInstance().getMusicPlayerService();
            try {
                // 注册音乐播放监听事件
                if (mMusicPlayerService != null && mPlayerListener != null) {
                    mMusicPlayerService.registerCallback(mPlayerListener);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        });

        // Status 0 or 1 from the exception layout clears the empty/error view and reloads the
        // first page; other statuses are ignored.
        mBinding.exceptionLayout.setOnSynExceptionListaner(status -> {
            switch (status) {
                case 0:
                case 1:
                    mBinding.exceptionLayout.reset();
                    mPresenter.loadFirstPage();
                    break;
                default:
                    break;
            }
        });
        /**
         * 下拉刷新,上拉加载
         */
        mBinding.attentionRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            //            下拉刷新
            @Override
            public void onRefresh() {
                mPresenter.refreshList();
            }

            //            上拉加载
            @Override
            public void onLoadMore() {
                mPresenter.loadNextPage();
                // loadMoreComplete is called right after loadNextPage returns, so the footer
                // spinner stops without waiting for the next page's data.
                mBinding.attentionRv.loadMoreComplete();
            }
        });
        /**
         * OnScrollListener
         */
        mBinding.attentionRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A positive dy (content moving up while the user scrolls down) shows the refresh
                // button; any upward scroll or a zero dy hides it.
                if (dy > 0) {
                    mBinding.refreshButton.setVisibility(View.VISIBLE);
                } else {
                    mBinding.refreshButton.setVisibility(View.GONE);
                }
            }
        });
    }

    @Subscribe
    public void onEvent(ContainerVisibilityChangeEvent event) {
        // Sends onPageEnd only if the page was started (flag 100), then marks it ended so a later
        // hide event does not end it twice.
        if (event.isHidden && flag != -1 && flag != 200 && flag == 100) {
            flag = 200;
            MobclickAgent.onPageEnd("attention_page");
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        try {
            if (mMusicPlayerService != null && mPlayerListener != null) {
                // Undoes the registration made by the onResume task, so the service stops calling
                // this fragment while it is paused.
                mMusicPlayerService.unregisterCallback(mPlayerListener);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // The presenter is stopped, then the load and analytics flags are reset, so a recreated
        // view loads its first page again when it next becomes visible.
        if (mPresenter != null) mPresenter.onStop();
        isInit = false;
        isLoadOver = false;
        flag = -1;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the worker thread that runs the service-wait task.
        mExecutorService.shutdownNow();
    }

    /**
     * ChildViewCallback
     */
    @Override
    public void getChildView(View view, int res) {
        // The popup builder calls this with its inflated view and layout id; the id tells the item
        // action popup from the bottom share window.
        if (res == R.layout.comment_share_layout) {
            LinearLayout mShareLayout = ((LinearLayout) view.findViewById(R.id.share_layout));
            LinearLayout mForwardLayout = ((LinearLayout) view.findViewById(R.id.forward_layout));
            mShareLayout.setOnClickListener(v -> {
                if (hintPopupWindow != null && hintPopupWindow.isShowing()) {
                    hintPopupWindow.dismiss();
                }
                // Each action closes the popup, if showing, before passing the stored position to
                // the presenter.
                mPresenter.shareItem(position);
            });
            mForwardLayout.setOnClickListener(v -> {
                if (hintPopupWindow != null && hintPopupWindow.isShowing()) {
                    hintPopupWindow.dismiss();
                }
                mPresenter.openForwardDetail(position);
            });
        } else if (res == R.layout.popup_window_share_anchor) {
            LinearLayout mShareWechatFriendLayout = ((LinearLayout) view.findViewById(R.id.ll_share_wechat_friend));
            LinearLayout mShareWechatCommunityLayout = ((LinearLayout) view.findViewById(R.id.ll_share_wechat_community));
            LinearLayout mShareWeiboLayout = ((LinearLayout) view.findViewById(R.id.ll_share_weibo));
            LinearLayout mShareCancelLayout = ((LinearLayout) view.findViewById(R.id.ll_share_cancel));
            mShareWechatFriendLayout.setOnClickListener(v -> {
                // Type 1 sends to a WeChat friend and type 2 to WeChat Moments; the window is
                // closed after the share is started.
                shareInWechat(1);
                if (sharePopupWindow != null) {
                    sharePopupWindow.dismiss();
                }
            });
            mShareWechatCommunityLayout.setOnClickListener(v -> {
                shareInWechat(2);
                if (sharePopupWindow != null) {
                    sharePopupWindow.dismiss();
                }
            });
            mShareWeiboLayout.setOnClickListener(v -> {
                // Shares to SHARE_MEDIA.SINA only if that client is installed, using the text
                // built by getTextObj and the bean's thumbnail as the image.
                if (UMShareAPI.get(mActivity).isInstall(mActivity, SHARE_MEDIA.SINA)) {
                    new ShareAction(mActivity).setPlatform(SHARE_MEDIA.SINA)
                            .withText(getTextObj())
                            .withMedia(getWebpageObj())
                            .share();
                } else {
                    showErrorMsg("请安装新浪微博客户端！");
                }
                if (sharePopupWindow != null) {
                    sharePopupWindow.dismiss();
                }
            });
            mShareCancelLayout.setOnClickListener(v -> {
                if (sharePopupWindow != null) {
                    sharePopupWindow.dismiss();
                }
            });
        }
    }

    private void shareInWechat(int type) {
        ShareAction shareAction;
        // Bean type 2 is shared as music: the music URL is the playable source and the content URL
        // is the link target. Any other type is shared as a web page on the content URL; both get
        // the bean's title, thumbnail and a fixed description.
        if (shareEdaAndInfoBean.getType() == 2) {
            UMusic uMusic = new UMusic(shareEdaAndInfoBean.getMusicUrl());
            uMusic.setTitle(shareEdaAndInfoBean.getTitle());
            uMusic.setThumb(new UMImage(mActivity, shareEdaAndInfoBean.getThumb()));
            uMusic.setDescription("来自康讯APP");
            uMusic.setmTargetUrl(shareEdaAndInfoBean.getContentUrl());
            shareAction = new ShareAction(mActivity).withMedia(uMusic)
                    .setPlatform(type == 1 ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.WEIXIN_CIRCLE);
        } else {
            UMWeb web = new UMWeb(shareEdaAndInfoBean.getContentUrl());
            web.setTitle(shareEdaAndInfoBean.getTitle());
            web.setThumb(new UMImage(mActivity, shareEdaAndInfoBean.getThumb()));
            web.setDescription("来自康讯APP");
            shareAction = new ShareAction(mActivity).withMedia(web)
                    .setPlatform(type == 1 ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.WEIXIN_CIRCLE);
        }
        // Both WeChat targets need the WeChat client, so one install check covers both; otherwise
        // a toast is shown and nothing is shared.
        if (UMShareAPI.get(mActivity).isInstall(mActivity, SHARE_MEDIA.WEIXIN)) {
            shareAction.share();
        } else {
            ToastUtils.showToast(mActivity, "请安装微信后重试！");
        }
    }

    private String getTextObj() {
        // Builds the Weibo text: a fixed prefix, the title, a bar, the creator nickname, then on a
        // new line a fixed tag and the content URL.
        return "推荐 " + shareEdaAndInfoBean.getTitle() + " | "
                + shareEdaAndInfoBean.getCtNickName()
                + "\n分享自 @康讯 " + shareEdaAndInfoBean.getContentUrl();
    }

    /**
     * 图片资源
     */
    private UMImage getWebpageObj() {
        // Wraps the bean's thumbnail as the image sent with the Weibo text.
        return new UMImage(mActivity, shareEdaAndInfoBean.getThumb());
    }

    @Override
    public void showReportPage(AttentionSimilarToWeiboResDto item) {
        Intent intent = new Intent(mActivity, AttentionSimilarToWeiboReportActivity.class);
        intent.putExtra("ATTENTION_SIMILAR_TO_WEIBO_DTO", item);
        mActivity.startActivity(intent);
    }

    @Override
    public void showPossibleInterestUserPage() {
        mActivity.startActivity(new Intent(mActivity, PossibleInterestedUserActivity.class));
    }

    /**
     * 滚动到顶部
     */
    @Override
    public void showScrollToTop() {
        // Position 0 of the list is its first row, so this scrolls to the very top of the list.
        mBinding.attentionRv.smoothScrollToPosition(0);
    }

    /**
     * 刷新数据
     */
    @Override
    public void refreshData(List<AttentionSimilarToWeiboResDto> result) {
        mAdapter.setData(result);
        // Unlike showData, this also ends the pull-to-refresh animation started by onRefresh.
        mBinding.attentionRv.refreshComplete();
    }
    //-------------------------------------------------------音乐播放功能区---------------------------------------

    MusicPlayerCallback mPlayerListener = new MusicPlayerCallback.Stub() {
        @Override
        public void onMessage(int what, Message msg) throws RemoteException {
            switch (what) {
                // Message code 260 is answered by sending command 260 back to the service with an
                // empty message; other codes are ignored.
                case 260:
                    if (mMusicPlayerService != null) {
                        mMusicPlayerService.sendCommand(260, "");
                    }
                    break;
            }
        }
    };
}
