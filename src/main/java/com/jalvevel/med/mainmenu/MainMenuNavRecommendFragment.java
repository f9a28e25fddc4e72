/*
 * Builds the recommend page of the main menu: a pull-to-refresh list whose header holds a banner,
 * two function buttons, one of three three-cell function grids and a rolling headline list, with
 * module cards from ModuleAdapter below it. A MainMenuContract2 presenter, either given through
 * setPresenter or created in setClazyShowUi, loads the page and calls back into the show methods
 * here, which fill views or start activities with intent extras. View clicks and adapter callbacks
 * go back to that presenter. EventBus events for music play, pause and stop, video back presses,
 * container visibility and added labels become presenter calls. A music service, whose calls can
 * throw RemoteException, is fetched on a single background thread in onResume, where a callback is
 * registered, and that callback is unregistered in onPause. The flag field, shared by
 * setUserVisibleHint and the container visibility handler, tracks which page analytics report was
 * sent last.
 */
package com.jalvevel.med.mainmenu;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import android.content.Intent;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import chuangyuan.ycj.videolibrary.video.VideoPlayerManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.umeng.analytics.MobclickAgent;
import com.jalvevel.med.MusicPlayerCallback;
import com.jalvevel.med.MusicPlayerService;
import com.jalvevel.med.R;
import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.FragmentMainMenuNavRecommendBinding;
import com.jalvevel.med.eda.data.bean.EDADetailResDto;
import com.jalvevel.med.eda.main.EDADetailActivity;
import com.jalvevel.med.information.InformationDetailActivity;
import com.jalvevel.med.information.data.bean.InformationSingleClassificationResDto;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.mainmenu.data.MainMenuRepository3;
import com.jalvevel.med.mainmenu.data.bean.AddedLabelEvent;
import com.jalvevel.med.mainmenu.data.bean.CommonModuleResDto;
import com.jalvevel.med.mainmenu.data.bean.CommonModuleShowDto;
import com.jalvevel.med.mainmenu.data.bean.ContainerVisibilityChangeEvent;
import com.jalvevel.med.mainmenu.data.bean.HomePageConstructComponentDto;
import com.jalvevel.med.mainmenu.data.bean.MainBannerDetailResDto;
import com.jalvevel.med.mainmenu.data.bean.MainBannerResDto;
import com.jalvevel.med.mainmenu.data.bean.MainNavHeadlineShowDto;
import com.jalvevel.med.mainmenu.data.bean.MusicServiceBean;
import com.jalvevel.med.mainmenu.data.bean.VideoBackEvent;
import com.jalvevel.med.service.MusicService;
import com.jalvevel.med.service.MusicServicePauseEvent;
import com.jalvevel.med.service.MusicServicePlayEvent;
import com.jalvevel.med.service.MusicServiceStopEvent;
import com.jalvevel.med.utils.AutoVerticalRollRecyclerView;
import com.jalvevel.med.utils.ImageLoader;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.SpUtils;
import com.jalvevel.med.utils.StringHelper;
import com.jalvevel.med.utils.ToastUtils;
import com.jalvevel.med.utils.ViewUtils;
import com.jalvevel.med.view.BannerView;
import com.jalvevel.med.view.BasePopupWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @ClassName: MainMenuNavRecommendFragment
 * @Description: 点击导航栏推荐按钮，进入推荐页面主界面碎片
 * @Extends: BaseFragment
 */
public class MainMenuNavRecommendFragment extends BaseFragment implements View.OnClickListener,
        MainMenuContract2.MainMenuView, BasePopupWindow.ChildViewCallback {

    /**
     * Rolling list in the header that shows headline items through menuHeadlineAdapter;
     * setClazyShowUi gives it a new adapter when it has to create the presenter.
     */
    private AutoVerticalRollRecyclerView headlineScrollView;

    /**
     * 	Fragment页面绑定类对象
     */
    private FragmentMainMenuNavRecommendBinding mBinding;

    /**
     * 	主页presenter
     */
    private MainMenuContract2.MainMenuPresenter mPresenter;

    /**
     * 	推荐页适配器
     */
    private ModuleAdapter mAdapter;

    /**
     * 	推荐页状态轮播图mBanner View
     */
    private BannerView mBannerView;

    /**
     * Holds the msgId of the latest music play, pause or stop event. The runnables those handlers
     * post read this field when they run, not when they are posted.
     */
    private String currentMsgId = "";

    /**
     * 	两个毗邻的功能按钮
     */
    private CardView mFunctionBtnLayout;

    /**
     * 	功能按钮一容器Layout
     */
    private LinearLayout mFunctionButtonOneLayout;

    /**
     * 	功能按钮二容器Layout
     */
    private LinearLayout mFunctionButtonTwoLayout;

    /**
     * 	按钮一的名字显示TextView
     */
    private TextView mFunctionButtonOneNameTv;

    /**
     * 	按钮二的名字显示TextView
     */
    private TextView mFunctionButtonTwoNameTv;

    /**
     * 	两个毗邻功能按钮的分隔线View
     */
    private View mFunctionBtnDividerView;

    /**
     * 	下方功能按钮布局
     */
    private RelativeLayout mFunctionGridLayout;

    /**
     * 	下方功能按钮类型一
     */
    private LinearLayout mFunctionGridTypeOneLayout;

    /**
     * 	从左向右按钮一的背景容器Layout
     */
    private FrameLayout mFunctionGridTypeOneFunctionOneContainerLayout;

    /**
     * 	从左向右按钮二的背景容器Layout
     */
    private FrameLayout mFunctionGridTypeOneFunctionTwoContainerLayout;

    /**
     * 	从左向右按钮三的背景容器Layout
     */
    private FrameLayout mFunctionGridTypeOneFunctionThreeContainerLayout;

    /**
     * 	从左向右按钮一的图片显示 ImageView
     */
    private ImageView mFunctionGridTypeOneFunctionOneIv;

    /**
     * 	从左向右按钮二的图片显示 ImageView
     */
    private ImageView mFunctionGridTypeOneFunctionTwoIv;

    /**
     * 	从左向右按钮三的图片显示 ImageView
     */
    private ImageView mFunctionGridTypeOneFunctionThreeIv;

    /**
     * 	从左向右按钮一的文字显示 TextView
     */
    private TextView mFunctionGridTypeOneFunctionOneTv;

    /**
     * 	从左向右按钮二的文字显示 TextView
     */
    private TextView mFunctionGridTypeOneFunctionTwoTv;

    /**
     * 	从左向右按钮三的文字显示 TextView
     */
    private TextView mFunctionGridTypeOneFunctionThreeTv;

    /**
     * 	下方功能按钮类型二
     */
    private LinearLayout mFunctionGridTypeTwoLayout;

    /**
     * 	从左向右按钮一的背景容器Layout
     */
    private FrameLayout mFunctionGridTypeTwoFunctionOneContainerLayout;

    /**
     * 	从左向右按钮二的背景容器Layout
     */
    private FrameLayout mFunctionGridTypeTwoFunctionTwoContainerLayout;

    /**
     * 	从左向右按钮三的背景容器Layout
     */
    private FrameLayout mFunctionGridTypeTwoFunctionThreeContainerLayout;

    /**
     * 	从左向右按钮一的图片显示 ImageView
     */
    private ImageView mFunctionGridTypeTwoFunctionOneIv;

    /**
     * 	从左向右按钮二的图片显示 ImageView
     */
    private ImageView mFunctionGridTypeTwoFunctionTwoIv;

    /**
     * 	从左向右按钮三的图片显示 ImageView
     */
    private ImageView mFunctionGridTypeTwoFunctionThreeIv;

    /**
     * 	从左向右按钮一的文字显示 TextView
     */
    private TextView mFunctionGridTypeTwoFunctionOneTv;

    /**
     * 	从左向右按钮二的文字显示 TextView
     */
    private TextView mFunctionGridTypeTwoFunctionTwoTv;

    /**
     * 	从左向右按钮三的文字显示 TextView
     */
    private TextView mFunctionGridTypeTwoFunctionThreeTv;

    /**
     * 	下方功能按钮类型三
     */
    private LinearLayout mFunctionGridTypeThreeLayout;

    /**
     * 	从左向右按钮一的背景容器Layout
     */
    private FrameLayout mFunctionGridTypeThreeFunctionOneContainerLayout;

    /**
     * 	从左向右按钮二的背景容器Layout
     */
    private FrameLayout mFunctionGridTypeThreeFunctionTwoContainerLayout;

    /**
     * 	从左向右按钮三的背景容器Layout
     */
    private FrameLayout mFunctionGridTypeThreeFunctionThreeContainerLayout;

    /**
     * 	从左向右按钮一的图片显示 ImageView
     */
    private ImageView mFunctionGridTypeThreeFunctionOneIv;

    /**
     * 	从左向右按钮二的图片显示 ImageView
     */
    private ImageView mFunctionGridTypeThreeFunctionTwoIv;

    /**
     * 	从左向右按钮三的图片显示 ImageView
     */
    private ImageView mFunctionGridTypeThreeFunctionThreeIv;

    /**
     * 	从左向右按钮一的文字显示 TextView
     */
    private TextView mFunctionGridTypeThreeFunctionOneTv;

    /**
     * 	从左向右按钮二的文字显示 TextView
     */
    private TextView mFunctionGridTypeThreeFunctionTwoTv;

    /**
     * 	从左向右按钮三的文字显示 TextView
     */
    private TextView mFunctionGridTypeThreeFunctionThreeTv;

    /**
     *  初始化三种功能按钮类型的布局
     */
    private LinearLayout[] functionGridLayouts = new LinearLayout[3];

    /**
     *  初始化九个功能DetailIv的布局
     */
    private ImageView[] functionGridIvs = new ImageView[9];

    /**
     *  初始化九个功能按钮的布局
     */
    private TextView[] functionGridTvs = new TextView[9];

    /**
     *  初始化九个功能按钮布局
     */
    private FrameLayout[] frameLayouts = new FrameLayout[9];

    /**
     * 	头条信息Layout
     */
    private ImageView mHeadlinePlayIv;
    /**
     * The play text and mHeadlinePlayIv share one case in onClick, and both lead to
     * playAllHeadlines.
     */
    private TextView mHeadlinePlayTv;
    /**
     * This icon and mHeadlineMoreLayout share one case in onClick, and both open
     * MainMenuNavMoreHeadlinesActivity.
     */
    private ImageView mHeadlineMoreIv;
    private LinearLayout mHeadlineMoreLayout;

    /**
     * 	MainMenuNavRecommendFragment实例模板创建方法
     */
    public static MainMenuNavRecommendFragment newInstance() {
        // No arguments are set, so the getArguments check in onCreate finds none.
        MainMenuNavRecommendFragment fragment = new MainMenuNavRecommendFragment();
        return fragment;
    }

    /**
     * Creates the executor that onResume uses to wait for the music service. It then sets
     * isCreated, after which setUserVisibleHint begins sending page analytics; visibility calls
     * made before this point only stop video and set isLoadOver.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
        // A single thread runs the tasks submitted on each resume one after another. onDestroy
        // shuts it down.
        mExecutorService = Executors.newSingleThreadExecutor();
        isCreated = true;
    }

    private boolean isFirstIn = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated with attach false, because the fragment manager adds the returned
        // root to the container itself.
        mBinding = (FragmentMainMenuNavRecommendBinding) DataBindingUtil.bind(inflater.inflate(
                R.layout.fragment_main_menu_nav_recommend, container, false));
        EventBus.getDefault().register(this);
        return mBinding.getRoot();
    }

    /**
     * Becomes true the first time the page is shown, and onDestroy is the only place in this class
     * that clears it. setUserVisibleHint sends a page end only while it is true.
     */
    public boolean isLoadOver = false;

    /**
     * Finds every header view and collects the nine grid cells into arrays. It then wires click
     * listeners, adds the header to the list and starts loading through setClazyShowUi. The steps
     * must stay in this order: setClazyShowUi may replace the adapters, and it needs
     * headlineScrollView to be found already.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The service reference is captured here. It may still be null; the onResume task fetches
        // it again once the service is ready.
        mMusicPlayerService = JalvevelApplication.getInstance().getMusicPlayerService();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                mActivity);
        // This tells RecyclerView that adapter changes do not change the list's own size, so it
        // can skip measuring itself again on each update.
        mBinding.rvRecommend.setHasFixedSize(true);
        mBinding.rvRecommend.setLayoutManager(linearLayoutManager);
        // The adapter is built with whatever mPresenter holds at this point, which is null unless
        // setPresenter ran before.
        mAdapter = new ModuleAdapter(mPresenter, mActivity);
        mBinding.rvRecommend.setAdapter(mAdapter);
        // Attach is false, so the header is not added to that parent. It joins the list only
        // through addHeaderView further down.
        View headerFuncView = LayoutInflater.from(mActivity).inflate(
                R.layout.fragment_main_menu_nav_recommend_header, (ViewGroup) view.findViewById(android.R.id.content), false);
        mBannerView = (BannerView) headerFuncView
                .findViewById(R.id.main_menu_nav_banner_view);
        mFunctionBtnLayout = (CardView) headerFuncView
                .findViewById(R.id.main_menu_nav_function_button_layout);
        mFunctionButtonOneLayout = (LinearLayout) headerFuncView
                .findViewById(R.id.main_menu_nav_function_button_one_layout);
        mFunctionButtonTwoLayout = (LinearLayout) headerFuncView
                .findViewById(R.id.main_menu_nav_function_button_two_layout);
        mFunctionButtonOneNameTv = (TextView) headerFuncView
                .findViewById(R.id.main_menu_nav_function_button_one_name_tv);
        mFunctionButtonTwoNameTv = (TextView) headerFuncView
                .findViewById(R.id.main_menu_nav_function_button_two_name_tv);
        mFunctionBtnDividerView = headerFuncView
                .findViewById(R.id.main_menu_nav_function_btn_divider_view);
        mFunctionGridLayout = (RelativeLayout) headerFuncView
                .findViewById(R.id.main_menu_nav_function_grid_layout);
        mFunctionGridTypeOneLayout = (LinearLayout) headerFuncView
                .findViewById(R.id.main_menu_nav_function_grid_type_one_layout);
        mFunctionGridTypeOneFunctionOneContainerLayout = (FrameLayout) headerFuncView
                .findViewById(R.id.function_grid_type_one_function_one_container_layout);
        mFunctionGridTypeOneFunctionTwoContainerLayout = (FrameLayout) headerFuncView
                .findViewById(R.id.function_grid_type_one_function_two_container_layout);
        mFunctionGridTypeOneFunctionThreeContainerLayout = (FrameLayout) headerFuncView
                .findViewById(R.id.function_grid_type_one_function_three_container_layout);
        mFunctionGridTypeOneFunctionOneIv = (ImageView) headerFuncView
                .findViewById(R.id.function_grid_type_one_function_one_iv);
        mFunctionGridTypeOneFunctionTwoIv = (ImageView) headerFuncView
                .findViewById(R.id.function_grid_type_one_function_two_iv);
        mFunctionGridTypeOneFunctionThreeIv = (ImageView) headerFuncView
                .findViewById(R.id.function_grid_type_one_function_three_iv);
        mFunctionGridTypeOneFunctionOneTv = (TextView) headerFuncView
                .findViewById(R.id.function_grid_type_one_function_one_tv);
        mFunctionGridTypeOneFunctionTwoTv = (TextView) headerFuncView
                .findViewById(R.id.function_grid_type_one_function_two_tv);
        mFunctionGridTypeOneFunctionThreeTv = (TextView) headerFuncView
                .findViewById(R.id.function_grid_type_one_function_three_tv);
        mFunctionGridTypeTwoLayout = (LinearLayout) headerFuncView
                .findViewById(R.id.main_menu_nav_function_grid_type_two_layout);
        mFunctionGridTypeTwoFunctionOneContainerLayout = (FrameLayout) headerFuncView
                .findViewById(R.id.function_grid_type_two_function_one_container_layout);
        mFunctionGridTypeTwoFunctionTwoContainerLayout = (FrameLayout) headerFuncView
                .findViewById(R.id.function_grid_type_two_function_two_container_layout);
        mFunctionGridTypeTwoFunctionThreeContainerLayout = (FrameLayout) headerFuncView
                .findViewById(R.id.function_grid_type_two_function_three_container_layout);
        mFunctionGridTypeTwoFunctionOneIv = (ImageView) headerFuncView
                .findViewById(R.id.function_grid_type_two_function_one_iv);
        mFunctionGridTypeTwoFunctionTwoIv = (ImageView) headerFuncView
                .findViewById(R.id.function_grid_type_two_function_two_iv);
        mFunctionGridTypeTwoFunctionThreeIv = (ImageView) headerFuncView
                .findViewById(R.id.function_grid_type_two_function_three_iv);
        mFunctionGridTypeTwoFunctionOneTv = (TextView) headerFuncView
                .findViewById(R.id.function_grid_type_two_function_one_tv);
        mFunctionGridTypeTwoFunctionTwoTv = (TextView) headerFuncView
                .findViewById(R.id.function_grid_type_two_function_two_tv);
        mFunctionGridTypeTwoFunctionThreeTv = (TextView) headerFuncView
                .findViewById(R.id.function_grid_type_two_function_three_tv);
        mFunctionGridTypeThreeLayout = (LinearLayout) headerFuncView
                .findViewById(R.id.main_menu_nav_function_grid_type_three_layout);
        mFunctionGridTypeThreeFunctionOneContainerLayout = (FrameLayout) headerFuncView
                .findViewById(R.id.function_grid_type_three_function_one_container_layout);
        mFunctionGridTypeThreeFunctionTwoContainerLayout = (FrameLayout) headerFuncView
                .findViewById(R.id.function_grid_type_three_function_two_container_layout);
        mFunctionGridTypeThreeFunctionThreeContainerLayout = (FrameLayout) headerFuncView
                .findViewById(R.id.function_grid_type_three_function_three_container_layout);
        mFunctionGridTypeThreeFunctionOneIv = (ImageView) headerFuncView
                .findViewById(R.id.function_grid_type_three_function_one_iv);
        mFunctionGridTypeThreeFunctionTwoIv = (ImageView) headerFuncView
                .findViewById(R.id.function_grid_type_three_function_two_iv);
        mFunctionGridTypeThreeFunctionThreeIv = (ImageView) headerFuncView
                .findViewById(R.id.function_grid_type_three_function_three_iv);
        mFunctionGridTypeThreeFunctionOneTv = (TextView) headerFuncView
                .findViewById(R.id.function_grid_type_three_function_one_tv);
        mFunctionGridTypeThreeFunctionTwoTv = (TextView) headerFuncView
                .findViewById(R.id.function_grid_type_three_function_two_tv);
        mFunctionGridTypeThreeFunctionThreeTv = (TextView) headerFuncView
                .findViewById(R.id.function_grid_type_three_function_three_tv);
        // The arrays are indexed so that grid type t (0 to 2) owns slots t*3 to t*3+2. For
        // example, the second cell of type two is slot 1*3+1 = 4. showFuncGridLayout depends on
        // this order.
        functionGridLayouts[0] = mFunctionGridTypeOneLayout;
        functionGridLayouts[1] = mFunctionGridTypeTwoLayout;
        functionGridLayouts[2] = mFunctionGridTypeThreeLayout;
        functionGridIvs[0] = mFunctionGridTypeOneFunctionOneIv;
        functionGridIvs[1] = mFunctionGridTypeOneFunctionTwoIv;
        functionGridIvs[2] = mFunctionGridTypeOneFunctionThreeIv;
        functionGridIvs[3] = mFunctionGridTypeTwoFunctionOneIv;
        functionGridIvs[4] = mFunctionGridTypeTwoFunctionTwoIv;
        functionGridIvs[5] = mFunctionGridTypeTwoFunctionThreeIv;
        functionGridIvs[6] = mFunctionGridTypeThreeFunctionOneIv;
        functionGridIvs[7] = mFunctionGridTypeThreeFunctionTwoIv;
        functionGridIvs[8] = mFunctionGridTypeThreeFunctionThreeIv;
        functionGridTvs[0] = mFunctionGridTypeOneFunctionOneTv;
        functionGridTvs[1] = mFunctionGridTypeOneFunctionTwoTv;
        functionGridTvs[2] = mFunctionGridTypeOneFunctionThreeTv;
        functionGridTvs[3] = mFunctionGridTypeTwoFunctionOneTv;
        functionGridTvs[4] = mFunctionGridTypeTwoFunctionTwoTv;
        functionGridTvs[5] = mFunctionGridTypeTwoFunctionThreeTv;
        functionGridTvs[6] = mFunctionGridTypeThreeFunctionOneTv;
        functionGridTvs[7] = mFunctionGridTypeThreeFunctionTwoTv;
        functionGridTvs[8] = mFunctionGridTypeThreeFunctionThreeTv;
        frameLayouts[0] = mFunctionGridTypeOneFunctionOneContainerLayout;
        frameLayouts[1] = mFunctionGridTypeOneFunctionTwoContainerLayout;
        frameLayouts[2] = mFunctionGridTypeOneFunctionThreeContainerLayout;
        frameLayouts[3] = mFunctionGridTypeTwoFunctionOneContainerLayout;
        frameLayouts[4] = mFunctionGridTypeTwoFunctionTwoContainerLayout;
        frameLayouts[5] = mFunctionGridTypeTwoFunctionThreeContainerLayout;
        frameLayouts[6] = mFunctionGridTypeThreeFunctionOneContainerLayout;
        frameLayouts[7] = mFunctionGridTypeThreeFunctionTwoContainerLayout;
        frameLayouts[8] = mFunctionGridTypeThreeFunctionThreeContainerLayout;
        // The headline list gets its own vertical LinearLayoutManager, separate from the one on
        // rvRecommend.
        headlineScrollView = (AutoVerticalRollRecyclerView) headerFuncView.findViewById(R.id.recommend_headline_detail_layout);
        menuHeadlineAdapter = new HeadlineAdapter(mPresenter, mActivity);
        headlineScrollView.setLayoutManager(new LinearLayoutManager(mActivity));
        headlineScrollView.setAdapter(menuHeadlineAdapter);
        mHeadlinePlayIv = (ImageView) headerFuncView
                .findViewById(R.id.headline_play_iv);
        mHeadlinePlayTv = (TextView) headerFuncView
                .findViewById(R.id.headline_play_tv);
        mHeadlineMoreIv = (ImageView) headerFuncView
                .findViewById(R.id.headline_more_iv);
        mHeadlineMoreLayout = (LinearLayout) headerFuncView
                .findViewById(R.id.headline_more_layout);
        // All four headline views go to this fragment's onClick, which tells them apart by view
        // id.
        mHeadlineMoreLayout.setOnClickListener(this);
        mHeadlineMoreIv.setOnClickListener(this);
        mHeadlinePlayTv.setOnClickListener(this);
        mHeadlinePlayIv.setOnClickListener(this);

        // Only the clicked position is passed on, after the analytics event is sent.
        mBannerView
                .setOnBannerItemClick(position -> {
                    MobclickAgent.onEvent(mActivity, "home_recommended_banner");
                    // presenter实现轮播图点击处理
                    mPresenter.onBannerClick(position);
                });
        mFunctionButtonOneLayout.setOnClickListener(this);
        mFunctionButtonTwoLayout.setOnClickListener(this);
        // The bound of 9 matches the size of frameLayouts. Every cell shares onClick and is told
        // apart by its id.
        for (int i = 0; i < 9; i++) {
            frameLayouts[i].setOnClickListener(this);
        }
        // The header is added once all of its listeners are in place.
        mBinding.rvRecommend.addHeaderView(headerFuncView);
        // Runs after the adapters are built, so the presenter exists before any view callback can
        // use it. A presenter it has to create is handed to both adapters, built again with it.
        setClazyShowUi();
    }

    /**
     * @Title setClazyShowUi
     * @Description: 设置懒加载显示和隐藏方法
     */
    private void setClazyShowUi() {
        // When setPresenter already supplied a presenter, loading starts right away with the
        // adapters built in onViewCreated.
        if (mPresenter != null) {
            mPresenter.loadHomePage(false);
        } else {
            // In this branch mPresenter was null when the adapters were built in onViewCreated, so
            // both adapters are rebuilt with the new presenter before loading starts.
            mPresenter = new MainMenuHomePresenter(this,
                    MainMenuRepository3.getInstance(), mActivity);
            mAdapter = new ModuleAdapter(mPresenter, mActivity);
            mBinding.rvRecommend.setAdapter(mAdapter);
            menuHeadlineAdapter = new HeadlineAdapter(mPresenter, mActivity);
            headlineScrollView.setAdapter(menuHeadlineAdapter);
            mPresenter.loadHomePage(false);
        }
    }

    private int flag = -1;

    private boolean isCreated = false;

    /**
     * Hiding the page stops the video. Analytics are reported only once onCreate has
     * run. A page end is reported only if the page was shown before.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser && mPresenter != null) {
            mPresenter.stopVideo();
        }
        // This latches: later hide calls leave it true, so page ends can still be reported.
        if (isVisibleToUser && !isLoadOver) {
            isLoadOver = true;
        }
        if (isCreated) {
            if (isVisibleToUser) {
                LogUtils.d("UMLog", "onPageStart");
                // Each visible call sends a page start again, whatever value flag held before.
                flag = 100;
                MobclickAgent.onPageStart("home_recommended_page");
            } else {
                // isLoadOver is true here only if a visible call came earlier, so a page is never
                // ended before it was shown.
                if (isLoadOver) {
                    flag = 200;
                    LogUtils.d("UMLog", "onPageEnd");
                    MobclickAgent.onPageEnd("home_recommended_page");
                }
            }
        }
    }

    /**
     * The video player manager gets the new configuration first, and then the fragment's default
     * handling runs.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        VideoPlayerManager.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Created in onCreate and shut down with shutdownNow in onDestroy. It runs the
     * wait-for-service tasks that onResume submits.
     */
    private ExecutorService mExecutorService;

    /**
     * Captured in onViewCreated and written again on the executor thread in onResume.
     * showOriginalHeadline, showPlayBarPage, getCurrentPlayerInfo and onPause each check it for
     * null before use.
     */
    private MusicPlayerService mMusicPlayerService;

    /**
     * Callback that the onResume task registers with the music service and that onPause
     * unregisters.
     */
    MusicPlayerCallback mPlayerListener = new MusicPlayerCallback.Stub() {
        @Override
        public void onMessage(int i, Message message) throws RemoteException {
            // Only message code 260 is handled, and the same code is sent back to the service as a
            // command with empty data. Any other code is ignored.
            if (i == 260) {
                mMusicPlayerService.sendCommand(260, "");
            }
        }
    };

    /**
     * Adapter of headlineScrollView. showOriginalHeadline and refreshHeadline fill it.
     */
    HeadlineAdapter menuHeadlineAdapter;

    /**
     * Sets the headline items. Then, only while MusicService.playStatus is 255 or 259, it passes
     * the service's current message to the presenter: obj is cast to MusicServiceBean, and arg1 is
     * the second argument. A RemoteException is only logged.
     */
    @Override
    public void showOriginalHeadline(List<InformationSingleClassificationResDto> informations) {
        LogUtils.d("tag", "showOriginalHeadline");
        menuHeadlineAdapter.setItems(informations);
        // For any other status the method stops after setting the items and does not contact the
        // service.
        if (MusicService.playStatus == 255 || MusicService.playStatus == 259) {
            try {
                if (mMusicPlayerService != null && mPresenter != null) {
                    mPresenter.updateMusicItem((MusicServiceBean) mMusicPlayerService.getCurrentMessage().obj,
                            mMusicPlayerService.getCurrentMessage().arg1);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only replaces the items. Unlike showOriginalHeadline, it does not read the music service
     * state.
     */
    @Override
    public void refreshHeadline( List<InformationSingleClassificationResDto> informations) {
        menuHeadlineAdapter.setItems(informations);
    }

    /**
     * Clicks are dropped while there is no presenter. The two function buttons and the nine grid
     * cells carry the HomePageConstructComponentDto set as their tag in showSettledPage or
     * showFuncGridLayout. The two function buttons call openFunctionButton and the grid cells
     * call openGridFunction.
     */
    @Override
    public void onClick(View v) {
        if (mPresenter != null) {
            switch (v.getId()) {
                // 功能按钮一
                case R.id.main_menu_nav_function_button_one_layout:
                    // getTag returns null if showSettledPage never tagged this button, and the
                    // cast passes that null on to the presenter.
                    mPresenter.openFunctionButton((HomePageConstructComponentDto) v.getTag());
                    break;
                // 功能按钮二
                case R.id.main_menu_nav_function_button_two_layout:
                    mPresenter.openFunctionButton((HomePageConstructComponentDto) v.getTag());
                    break;
                // 按钮一
                case R.id.function_grid_type_one_function_one_container_layout:
                    // 按钮一跳转处理
                    mPresenter.openGridFunction((HomePageConstructComponentDto) v.getTag());
                    break;
                // 按钮二
                case R.id.function_grid_type_one_function_two_container_layout:
                    // 按钮二跳转处理
                    mPresenter.openGridFunction((HomePageConstructComponentDto) v.getTag());
                    break;
                // 按钮三
                case R.id.function_grid_type_one_function_three_container_layout:
                    // 按钮三跳转处理
                    mPresenter.openGridFunction((HomePageConstructComponentDto) v.getTag());
                    break;
                // 按钮四
                case R.id.function_grid_type_two_function_one_container_layout:
                    // 按钮一跳转处理
                    mPresenter.openGridFunction((HomePageConstructComponentDto) v.getTag());
                    break;
                // 按钮五
                case R.id.function_grid_type_two_function_two_container_layout:
                    // 按钮二跳转处理
                    mPresenter.openGridFunction((HomePageConstructComponentDto) v.getTag());
                    break;
                // 按钮六
                case R.id.function_grid_type_two_function_three_container_layout:
                    // 按钮三跳转处理
                    mPresenter.openGridFunction((HomePageConstructComponentDto) v.getTag());
                    break;
                // 按钮七
                case R.id.function_grid_type_three_function_one_container_layout:
                    // 按钮一跳转处理
                    mPresenter.openGridFunction((HomePageConstructComponentDto) v.getTag());
                    break;
                // 按钮八
                case R.id.function_grid_type_three_function_two_container_layout:
                    // 按钮二跳转处理
                    mPresenter.openGridFunction((HomePageConstructComponentDto) v.getTag());
                    break;
                // 按钮九
                case R.id.function_grid_type_three_function_three_container_layout:
                    // 按钮三跳转处理
                    mPresenter.openGridFunction((HomePageConstructComponentDto) v.getTag());
                    break;
                case R.id.headline_play_iv :
                case R.id.headline_play_tv :
                    // The analytics event is sent first, then the presenter plays all headlines.
                    MobclickAgent.onEvent(mActivity, "meheadlines_all");
                    mPresenter.playAllHeadlines();
                    break;
                case R.id.headline_more_iv :
                case R.id.headline_more_layout :
                    MobclickAgent.onEvent(mActivity, "meheadlines_more");
                    // This opens the activity directly, without the presenter, but it still runs
                    // only when mPresenter is non-null, because the whole switch sits under that
                    // check.
                    mActivity.startActivity(new Intent(mActivity, MainMenuNavMoreHeadlinesActivity.class));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Replaces the modules at once. refreshData does the same after a one-second delay.
     */
    @Override
    public void showData(List<CommonModuleShowDto> modules) {
        mAdapter.setModules(modules);
    }

    @Override
    public void showBanner(List<MainBannerResDto> bannerList) {
        // SHOW_HOME_HINT defaults to true and is stored as false before showHint runs, so the hint
        // appears on the first banner load and later loads skip it while the stored value stays
        // false.
        if ((boolean) SpUtils.get(mActivity,
                "SHOW_HOME_HINT", true)) {
            SpUtils.put(mActivity, "SHOW_HOME_HINT", false);
            showHint();
        }
        // An empty list hides the banner view.
        if (bannerList.size() == 0) {
            mBannerView.setVisibility(View.GONE);
        } else {
            mBannerView.setVisibility(View.VISIBLE);
            // Only thumbnail URLs reach the view, and they keep the order of bannerList.
            List<String> imageList = new ArrayList<>();
            for (MainBannerResDto menu : bannerList) {
                imageList.add(menu.getThumb());
            }
            mBannerView.setImageUrls(imageList);
        }
    }

    /**
     * showHeadline creates this anew on each call, so updateHeadline needs showHeadline to have
     * run first.
     */
    HeadlineBannerAdapter mHeadLineAdapter;

    /**
     * Each headline row carries three items, keyed by MedinfoId1 to MedinfoId3. A click reports
     * the clicked row object and its column type, 0 to 2. The row index is found by matching the
     * id in that column, and the flat index sent to the presenter is row*3+type. For example, the
     * third item (type 2) of row 1 plays at 1*3+2 = 5.
     */
    public void showHeadline(final List<MainNavHeadlineShowDto> headlines) {
        mHeadLineAdapter = new HeadlineBannerAdapter(headlines, mActivity);
        // 点击头条考虑mPresenter为null的情况因为状态没有确定的情况视为不显示，仅当mPresenter！==null是显示
        mHeadLineAdapter.setDataChangeListener(new HeadlineBannerAdapter.OnHeadlineClickListener() {
            @Override
            public void onHeadlineClick(MainNavHeadlineShowDto headline, int type) {
                LogUtils.d("tag", "headlineList = " + headlines.size());
                LogUtils.d("tag", "MainNavHeadlineShowDto = " +headline.toString());
                // -1 means no row matched, and nothing is played then.
                int index = -1;
                if (headlines != null && headlines.size() > 0) {
                    for (int i = 0; i < headlines.size(); i++) {
                        // Only the id in the clicked column is compared. The loop stops at the
                        // first match, so duplicate ids resolve to the earliest row.
                        if ((type == 0 && headlines.get(i).getMedinfoId1().equals(headline.getMedinfoId1()))
                                || (type == 1 && headlines.get(i).getMedinfoId2().equals(headline.getMedinfoId2()))
                                || (type == 2 && headlines.get(i).getMedinfoId3().equals(headline.getMedinfoId3()))) {
                            index = i;
                            break;
                        }
                    }
                }
                LogUtils.d("tag", "index = " + index);
                LogUtils.d("tag", "mPresenter = " + (mPresenter == null));
                // Play also needs a presenter; while it is null the click has no effect.
                if (index != -1 && mPresenter != null ) {
                    mPresenter.playHeadlineAt(index * 3 + type);
                }
            }
        });
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtils.show(mActivity, msg);
    }

    @Override
    public void showNullDataPage() {

    }

    @Override
    public void showErrorPage() {

    }

    /**
     * Starts ModuleMoreActivity with these four extras. The boxed Long and Integer arguments match
     * putExtra(String, Serializable) rather than the primitive overloads, so null values are
     * stored without unboxing.
     */
    @Override
    public void showNewPage(Long componentId, Integer componentType, String componentTitle, Long tagId) {
        Intent intent = new Intent(mActivity, ModuleMoreActivity.class);
        intent.putExtra("MODULE_COMPONENT_TYPE", componentType);
        intent.putExtra("MODULE_COMPONENT_ID", componentId);
        intent.putExtra("MODULE_TITLE", componentTitle);
        intent.putExtra("MODULE_TAG_ID", tagId);
        mActivity.startActivity(intent);
    }

    /**
     * The presenter picks the target activity class, and the title goes under FUNCTION_BTN_NAME,
     * with the same intent shape as showFunctionBtnDetailPage.
     */
    @Override
    public void showGridFunctionDetailPage(Class className, String title) {
        Intent intent = new Intent(mActivity, className);
        intent.putExtra("FUNCTION_BTN_NAME", title);
        mActivity.startActivity(intent);
    }

    @Override
    public void showFunctionBtnDetailPage(Class className, String title) {
        Intent intent = new Intent(mActivity, className);
        intent.putExtra("FUNCTION_BTN_NAME", title);
        mActivity.startActivity(intent);
    }

    /**
     * Forwards the presenter's command and data straight to the music service. Nothing is sent
     * while the service reference is null, and a RemoteException is only logged.
     */
    @Override
    public void showPlayBarPage(int command, String data) {
        try {
            if (mMusicPlayerService != null) {
                mMusicPlayerService.sendCommand(command, data);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the items of the adapter created by the last showHeadline call.
     */
    public void updateHeadline(List<MainNavHeadlineShowDto> headlines) {
        mHeadLineAdapter.setItems(headlines);
    }

    @Override
    public void showCourseDetailPage(Class className, Long userId, Long liveId) {
        Intent intent = new Intent(mActivity, className);
        intent.putExtra("LIVE_ID", liveId);
        intent.putExtra("USER_ID", userId);
        mActivity.startActivity(intent);
    }

    /**
     * The hosting activity is finished after login starts, so going back from the login screen
     * does not return here.
     */
    @Override
    public void showLoginPage() {
        mActivity.startActivity(new Intent(mActivity, LoginWithVerifyCodeActivity.class));
        mActivity.finish();
    }

    @Override
    public void showUserHomePage(Class className, Long userId) {
        Intent intent = new Intent(mActivity, className);
        intent.putExtra("USER_ID", userId);
        mActivity.startActivity(intent);
    }

    /**
     * 	跳转到资讯详情页面
     */
    @Override
    public void showInfoDetailPage(Long userId, String infoId) {
        Intent intent = new Intent(mActivity, InformationDetailActivity.class);
        intent.putExtra("USER_ID", userId);
        intent.putExtra("INFORMATION_ID", infoId);
        mActivity.startActivity(intent);
    }

    /**
     * Passing dto with putExtra only compiles because EDADetailResDto fits one of the Parcelable
     * or Serializable overloads.
     */
    @Override
    public void showPublishItemPage(EDADetailResDto dto, Integer officialFlag, Integer isCollect) {
        Intent intent = new Intent(mActivity, EDADetailActivity.class);
        intent.putExtra("OFFICIAL_FLAG", officialFlag);
        intent.putExtra("COLLECT_STATUS", isCollect);
        intent.putExtra("EDA_DETAIL", dto);
        mActivity.startActivity(intent);
    }

    @Override
    public void showOtherDetail(String url) {
        Intent intent = new Intent(mActivity, MainOtherBannerDetailActivity.class);
        intent.putExtra("OTHER_BANNER_TYPE_URL", url);
        mActivity.startActivity(intent);
    }

    /**
     * Leaves full-screen playback of the current player, if there is one. These handlers have no
     * threadMode, so EventBus runs them on the thread that posts the event.
     */
    @Subscribe
    public void onEvent(VideoBackEvent event) {
        if (VideoPlayerManager.getInstance().getVideoPlayer() != null) {
            VideoPlayerManager.getInstance().getVideoPlayer().getVideoPlayerView().getComponentListener().exitFull();
        }
    }

    /**
     * On each resume the video manager is resumed, the presenter is bound to the layout again, a
     * new wait-for-service task is submitted, the refresh listener is set and a scroll listener is
     * added.
     */
    @Override
    public void onResume() {
        super.onResume();
        VideoPlayerManager.getInstance().onResume();
        mBinding.setPresenter(mPresenter);
        // The wait polls every 300 ms until JalvevelApplication.musicServiceReady is true, so it
        // runs off the main thread. The service reference is then written from this worker thread.
        mExecutorService.execute(() -> {
            // 等待音乐服务就绪后再注册回调
            while (!JalvevelApplication.musicServiceReady) {
                SystemClock.sleep(300);
            }
            mMusicPlayerService = JalvevelApplication.getInstance().getMusicPlayerService();
            try {
                if (mMusicPlayerService != null && mPlayerListener != null) {
                    mMusicPlayerService.registerCallback(mPlayerListener);
                }
            } catch (RemoteException e1) {
                e1.printStackTrace();
            }
        });
        // setLoadingListener replaces any listener set on an earlier resume.
        mBinding.rvRecommend.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                mPresenter.loadHomePage(false);
                // Refresh is marked complete right after loadHomePage returns, without waiting for
                // the data to arrive.
                mBinding.rvRecommend.refreshComplete();
            }

            // Load-more does nothing; all modules come from loadHomePage.
            @Override
            public void onLoadMore() {
            }
        });
        mBinding.rvRecommend.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // This acts only when scrolling stops.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView
                        .getLayoutManager();
                // Both positions are shifted down by one. For example, layout positions 3 to 6
                // become 2 to 5.
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition() - 1;
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition() - 1;
                // Both ends must be above 0 and both must differ from the last range sent. For
                // example, 2..5 after 2..6 is skipped because the first end is unchanged.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && firstVisibleItem > 0 && lastVisibleItem > 0
                        && currentLastIndex != lastVisibleItem
                        && firstVisibleItem != currentFirstIndex) {
                    currentFirstIndex = firstVisibleItem;
                    currentLastIndex = lastVisibleItem;
                    mPresenter.autoPlayVisibleVideo(firstVisibleItem, lastVisibleItem);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy > 0 means the content moves up. Any dy of 0 or less, including 0, hides
                // btnMore.
                if (dy > 0) {// 向上滑动
                    mBinding.btnMore.setVisibility(View.VISIBLE);
                } else {// 向下滑动
                    mBinding.btnMore.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Undoes the callback registration made by the onResume task. A RemoteException is only
     * logged.
     */
    @Override
    public void onPause() {
        super.onPause();
        VideoPlayerManager.getInstance().onPause(true);
        try {
            if (mMusicPlayerService != null && mPlayerListener != null) {
                mMusicPlayerService.unregisterCallback(mPlayerListener);
            }
        } catch (RemoteException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Resets the analytics state that setUserVisibleHint and the container visibility handler
     * read, and stops the executor.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        isLoadOver = false;
        flag = -1;
        mExecutorService.shutdownNow();
    }

    /**
     * Ends EventBus delivery together with the view, so a recreated view registers once again in
     * onCreateView. The presenter's onStop is called here, not in the fragment's onStop.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.onStop();
        }
    }

    /**
     * When the container is hidden, the video is stopped. onPageEnd is sent only if the last
     * report was onPageStart (100). It then marks 200 so setUserVisibleHint will not repeat it.
     */
    @Subscribe
    public void onEvent(ContainerVisibilityChangeEvent event) {
        if (event.isHidden) {
            if (mPresenter != null) {
                mPresenter.stopVideo();
            }
            // flag is -1 when nothing was reported, 100 after a start and 200 after an end. Both
            // -1 and 200 leave without reporting.
            if (flag != -1) {
                if (flag == 200) {
                    return;
                } else {
                    if (flag == 100) {
                        flag = 200;
                        MobclickAgent.onPageEnd("home_recommended_page");
                    }
                }
            }
        }
    }

    /**
     * Hands the added tag list to the presenter.
     */
    @Subscribe
    public void onEvent(AddedLabelEvent event) {    // 添加标签
        mPresenter.setTags(event.dataList);
    }

    /**
     * If this runs before onViewCreated, setClazyShowUi keeps this presenter and builds no new
     * one.
     */
    @Override
    public void setPresenter(MainMenuContract2.MainMenuPresenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * Stops video whenever the fragment stops, in addition to the hide paths in setUserVisibleHint
     * and the container handler.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mPresenter != null) {
            mPresenter.stopVideo();
        }
    }

    /**
     * When funcList is non-empty, both index 0 and index 1 are read, so it must hold at least two
     * entries. Each alias turns null into empty text and is then passed through
     * StringHelper.truncate with limit 4. Each button is tagged with its DTO for onClick.
     */
    @Override
    public void showSettledPage(List<HomePageConstructComponentDto> funcList, List<HomePageConstructComponentDto> gridList, Integer gridType) {
        if (funcList != null && funcList.size() > 0) {
            mFunctionBtnLayout.setVisibility(View.VISIBLE);
            mFunctionBtnDividerView.setVisibility(View.VISIBLE);
            mFunctionButtonOneNameTv.setText(StringHelper
                    .truncate(StringHelper.nullToEmpty(funcList.get(0).getAlias()), 4));
            mFunctionButtonOneLayout.setTag(funcList.get(0));
            mFunctionButtonTwoNameTv.setText(StringHelper
                    .truncate(StringHelper.nullToEmpty(funcList.get(1).getAlias()), 4));
            mFunctionButtonTwoLayout.setTag(funcList.get(1));
        } else {
            mFunctionBtnDividerView.setVisibility(View.GONE);
            mFunctionBtnLayout.setVisibility(View.GONE);
        }
        // gridType 1, 2 and 3 select grid layouts 0, 1 and 2. Any other non-null value shows the
        // grid container and leaves its three layouts as they were.
        if (gridType == null) {
            mFunctionGridLayout.setVisibility(View.GONE);
        } else {
            mFunctionGridLayout.setVisibility(View.VISIBLE);
            switch (gridType) {
                case 1:
                    showFuncGridLayout(0, gridList);
                    break;
                case 2:
                    showFuncGridLayout(1, gridList);
                    break;
                case 3:
                    showFuncGridLayout(2, gridList);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * @param type     要显示的功能按钮布局下标
     * @param gridList 功能按钮数据集合
     */
    private void showFuncGridLayout(int type, List<HomePageConstructComponentDto> gridList) {
        // Only the chosen layout stays visible; the other two are set GONE.
        for (int i = 0; i < functionGridLayouts.length; i++) {
            if (i == type) {
                functionGridLayouts[i].setVisibility(View.VISIBLE);
            } else {
                functionGridLayouts[i].setVisibility(View.GONE);
            }
        }

        // Cell i of gridList goes to slot type*3+i. For example, type 2, cell 1 fills slot 7, the
        // second cell of the third layout. Slots past gridList.size() keep their earlier tag, text
        // and image.
        for (int i = 0; i < gridList.size(); i++) {
            frameLayouts[type * 3 + i].setTag(gridList.get(i));
            functionGridTvs[type * 3 + i].setText(StringHelper
                    .truncate(StringHelper.nullToEmpty(gridList.get(i).getAlias()), 4));
            // The thumb is center-cropped first and then given rounded corners with value 3,
            // because the transforms apply in array order. It fades in.
            Glide.with(mActivity).load(gridList.get(i).getThumb()).transform(new BitmapTransformation[]{new CenterCrop(mActivity), new ImageLoader.RoundedCornersTransform(mActivity, 3)}).crossFade().into(functionGridIvs[type * 3 + i]);
        }
    }

    /**
     * Together with currentLastIndex, this holds the last visible range sent to
     * autoPlayVisibleVideo. Both start at 0.
     */
    private int currentFirstIndex;

    private int currentLastIndex;

    /**
     * getChildView reads this field: it loads the thumb from it, and the image click sends it to
     * showBannerDetail. It is replaced even while a pop-up is already showing, and clicks read the
     * field when they happen.
     */
    MainBannerDetailResDto floatAdData;

    private BasePopupWindow popupWindow;

    /**
     * A new pop-up is built only when none is showing. BasePopupWindow gets the layout resource id
     * and this fragment as child view callback, through which getChildView wires the inflated
     * view.
     */
    @Override
    public void showFloatAd(MainBannerDetailResDto data) {
        floatAdData = data;
        if (popupWindow == null || !popupWindow.isShowing()) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.popup_window_float_ad_layout, null);
            ViewUtils.measureView(view);
            popupWindow = new BasePopupWindow.Builder(mActivity).
                    setLayoutRes(R.layout.popup_window_float_ad_layout).
                    setWidthHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    .setDimAmount(0.5f).setBackgroundRes(R.style.AnimUp).setChildViewCallback(this).setTouchable(false).build();
            // rvRecommend only supplies the window token. Gravity.CENTER with 0, 0 offsets centers
            // the pop-up.
            popupWindow.showAtLocation(mBinding.rvRecommend, Gravity.CENTER, 0, 0);

        }
    }

    /**
     * After 1000 ms the list captured at call time is set. If showData runs during the delay, this
     * delayed set still comes after it and wins.
     */
    @Override
    public void refreshData(final List<CommonModuleShowDto> list) {
        mBinding.rvRecommend.postDelayed(new Runnable() {
            @Override
            public void run() {
                mAdapter.setModules(list);
            }
        }, 1000);
    }

    @Override
    public void showFocusMorePage(String title) {
        Intent intent = new Intent(mActivity, FocusMoreActivity.class);
        intent.putExtra("MODULE_TITLE", title);
        mActivity.startActivity(intent);
    }

    @Override
    public void showScrollTopPage() {
        mBinding.rvRecommend.smoothScrollToPosition(0);
    }

    /**
     * Passes the service's current message to presenter.playMusic together with comp and the flag:
     * obj as MusicServiceBean and arg1. Nothing happens while the presenter or the service is
     * null.
     */
    @Override
    public void getCurrentPlayerInfo(CommonModuleResDto comp, boolean useAudioList) {
        try {
            if (mPresenter != null && mMusicPlayerService != null) {
                mPresenter.playMusic((MusicServiceBean) mMusicPlayerService.getCurrentMessage().obj, comp,
                        mMusicPlayerService.getCurrentMessage().arg1, useAudioList);
            }

        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    /**
     * Releases the player held by VideoPlayerManager rather than pausing it.
     */
    @Override
    public void stopVideo() {
        VideoPlayerManager.getInstance().releaseVideoPlayer();
    }

    /**
     * A play event first stops the video. It then reports the msgId with state 1; the pause
     * event uses 2 and the stop event uses 3. The update is posted to the list so it runs on the
     * main thread.
     */
    @Subscribe
    public void onEvent(MusicServicePlayEvent event) {
        if (mPresenter != null) {
            mPresenter.stopVideo();
        }
        LogUtils.d("tag", "MusicServicePlayEventIn" + mActivity);
        if (event != null) {
            // The runnable posted below reads currentMsgId when it runs, not the id of this event.
            currentMsgId = event.msgId;
            LogUtils.d("tag", "MusicServicePlayEvent In" + mActivity + "MSGID = "
                    + event.msgId);
            mBinding.rvRecommend.post(new Runnable() {
                @Override
                public void run() {
                    if (mPresenter != null) {
                        mPresenter.updatePlayStatus(currentMsgId, 1);
                    }
                }
            });
        }
    }

    @Subscribe
    public void onEvent(MusicServicePauseEvent event) {
        if (event != null) {
            currentMsgId = event.msgId;
            mBinding.rvRecommend.post(new Runnable() {
                @Override
                public void run() {
                    if (mPresenter != null) {
                        mPresenter.updatePlayStatus(currentMsgId, 2);
                    }
                }
            });
            LogUtils.d("tag", "MusicServicePauseEvent");
        }
    }

    @Subscribe
    public void onEvent(MusicServiceStopEvent event) {
        if (event != null) {
            currentMsgId = event.msgId;
            mBinding.rvRecommend.post(new Runnable() {
                @Override
                public void run() {
                    if (mPresenter != null) {
                        mPresenter.updatePlayStatus(currentMsgId, 3);
                    }
                }
            });
            LogUtils.d("tag", "MusicServiceStopEvent");
        }
    }

    /**
     * The float ad and the hint pop-ups both use this fragment as callback, and layoutResId tells
     * them apart.
     */
    @Override
    public void getChildView(View view, int layoutResId) {
        if (layoutResId == R.layout.popup_window_float_ad_layout) {
            ImageView floatAdIv = (ImageView) view.findViewById(R.id.float_ad_iv);
            ImageView closeFloatAdIv = (ImageView) view.findViewById(R.id.close_float_ad_iv);
            Glide.with(mActivity).load(floatAdData.getThumb()).transform(new BitmapTransformation[]{new CenterCrop(mActivity), new ImageLoader.RoundedCornersTransform(mActivity, 3)}).crossFade().into(floatAdIv);
            floatAdIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    // The float ad pop-up is dismissed first, and then the banner detail opens for
                    // floatAdData.
                    mPresenter.showBannerDetail(floatAdData);
                }
            });
            closeFloatAdIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            });
        } else if (layoutResId == R.layout.home_page_hint_layout) {
            // For the hint layout, any tap on its root view closes the pop-up.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindowHint != null && popupWindowHint.isShowing()) {
                        popupWindowHint.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Set by showHint and checked there, so a second hint is not built while one is showing.
     */
    private BasePopupWindow popupWindowHint;

    /**
     * Uses the same pop-up setup as showFloatAd, with the hint layout. showBanner calls it while
     * SHOW_HOME_HINT is still true.
     */
    public void showHint() {
        if (popupWindowHint == null || !popupWindowHint.isShowing()) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.home_page_hint_layout, null);
            ViewUtils.measureView(view);
            popupWindowHint = new BasePopupWindow.Builder(mActivity).
                    setLayoutRes(R.layout.home_page_hint_layout).
                    setWidthHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    .setDimAmount(0.5f).setBackgroundRes(R.style.AnimUp).setChildViewCallback(this).setTouchable(false).build();
            popupWindowHint.showAtLocation(mBinding.rvRecommend, Gravity.CENTER, 0, 0);
        }
    }

}
