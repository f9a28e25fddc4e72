/*
 * Builds the special column screen: a list of featured courses whose header holds an auto-playing
 * banner, a horizontal row of guests and a link to past guests. Setup runs across three callbacks.
 * onCreateView binds the layout, onViewCreated builds the header and its adapter, and
 * onActivityCreated sets up the course list and asks the presenter to load. The presenter, which
 * must be set through setPresenter before onViewCreated, answers through the show methods and
 * opens pages through the navigation methods. Pull-to-refresh is turned off, and load-more goes to
 * the presenter; showLoadMoreData ends its indicator.
 */
package com.jalvevel.med.mainmenu;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.umeng.analytics.MobclickAgent;
import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.FragmentSpecialColumnBinding;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.mainmenu.data.bean.FeaturedCoursesResDto;
import com.jalvevel.med.mainmenu.data.bean.SpecialColumnBannerResDto;
import com.jalvevel.med.mainmenu.data.bean.SpecialGuestResDto;
import com.jalvevel.med.my.home.OthersHomeActivity;
import com.jalvevel.med.my.home.SelfHomeActivity;
import com.jalvevel.med.utils.SpUtils;
import com.jalvevel.med.utils.ToastUtils;
import com.jalvevel.med.view.BannerView;

import java.util.ArrayList;
import java.util.List;

/**
 * @function: 特约栏目fragment
 */

public class SpecialColumnFragment extends BaseFragment implements View.OnClickListener, SpecialColumnContract.SpecialColumnView {

    private BannerView mBannerVp;
    private RecyclerView mHeaderRv;

    private RelativeLayout mSpecialColumnLayout;


    private LinearLayoutManager manager;
    /**
     * Both adapters and the banner click handler use it, so it must be set before onViewCreated.
     */
    private SpecialColumnContract.SpecialColumnContractPresenter mPresenter;
    private FeaturedCoursesAdapter mAdapter;
    private FragmentSpecialColumnBinding mBinding;
    private SpecialGuestHeaderAdapter mHeaderAdapter;
    /**
     * Starts with a single banner entry pointing at a bundled asset image.
     */
    private List<SpecialColumnBannerResDto> preData = new ArrayList<>();
    private Long userId;

    public SpecialColumnFragment() {
    }

    public static SpecialColumnFragment newInstance() {
        return new SpecialColumnFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化轮播图数据
        SpecialColumnBannerResDto bannerResDto = new SpecialColumnBannerResDto();
        bannerResDto.setThumb("file:///android_asset/pic/default_live_bg_1.png");
        preData.add(bannerResDto);
        // Read through SpUtils under the key USER_ID, with 0L as the default; the cast requires a
        // Long back.
        userId = (Long) SpUtils.get(mActivity, "USER_ID",0l);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //列表初始化
        initView();
        // initView runs first so that the course adapter exists when the presenter delivers data.
        mPresenter.loadData();
    }


    private void initView() {
        manager = new LinearLayoutManager(mActivity);
        mBinding.specialColumnList.setHasFixedSize(true);
        mBinding.specialColumnList.setLayoutManager(manager);
        mAdapter = new FeaturedCoursesAdapter(mPresenter);
        mBinding.specialColumnList.setAdapter(mAdapter);
        //关闭下拉刷新
        mBinding.specialColumnList.setPullRefreshEnabled(false);
        mBinding.specialColumnList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView,
                                             int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A downward scroll (dy > 0) shows the action button; dy of 0 or upward hides it.
                if (dy > 0) {
                    mBinding.actionButton.setVisibility(View.VISIBLE);
                } else {
                    mBinding.actionButton.setVisibility(View.GONE);
                }
            }
        });

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View mView = inflater.inflate(R.layout.fragment_special_column, container, false);
        //view转化成binding
        mBinding = (FragmentSpecialColumnBinding) DataBindingUtil.bind(mView);
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //HeaderLayout
        View headerView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_special_column_header_layout, (ViewGroup) view.findViewById(android.R.id.content), false);
        //头部广告
        mBannerVp = (BannerView) headerView.findViewById(R.id.special_column_vp);
        //特邀嘉宾列表
        mHeaderRv = (RecyclerView) headerView.findViewById(R.id.special_column_header_rv);

        //往期嘉宾
        mSpecialColumnLayout = (RelativeLayout) headerView.findViewById(R.id.special_column_title_layout);
        mSpecialColumnLayout.setOnClickListener(this);

        mBannerVp.setAutoPlay(true);
        mBannerVp.setIndicator(true);
        //设置轮播图点击事件
        mBannerVp.setOnBannerItemClick(new BannerView.BannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                MobclickAgent.onEvent(mActivity, "special_column_banner");
                // The banner position is passed straight to the presenter, which decides which
                // home page to open.
                mPresenter.openHomePage(position);
            }
        });


        mHeaderRv.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        mHeaderRv.setHasFixedSize(true);
        mHeaderAdapter = new SpecialGuestHeaderAdapter(mPresenter);
        mHeaderRv.setAdapter(mHeaderAdapter);
        // The header is added to the course list here, in onViewCreated, before initView sets the
        // course adapter in onActivityCreated.
        mBinding.specialColumnList.addHeaderView(headerView);
    }

    @Override
    public void setPresenter(SpecialColumnContract.SpecialColumnContractPresenter specialColumnContractPresenter) {
        this.mPresenter = specialColumnContractPresenter;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops the presenter on every pause, not only on destroy.
        mPresenter.onStop();
    }

    @Override
    public void showBannerList(List<SpecialColumnBannerResDto> specialColumnBannerResDtos) {
        // Maps each banner to its thumb URL, keeping the order; an empty input gives an empty URL
        // list.
        List<String> urlList = new ArrayList<>();
        for (SpecialColumnBannerResDto specialColumnBannerResDto : specialColumnBannerResDtos) {
            urlList.add(specialColumnBannerResDto.getThumb());
        }
        this.mBannerVp.setImageUrls(urlList);
    }

    @Override
    public void showHeaderList(List<SpecialGuestResDto> specialGuestResDtoList) {
        this.mHeaderAdapter.setGuests(specialGuestResDtoList);
    }

    @Override
    public void showFeaturedCourses(List<FeaturedCoursesResDto> featuredCoursesResDtoList) {
        this.mAdapter.setCourses(featuredCoursesResDtoList);
    }

    public void showError(String error) {
        ToastUtils.show(mActivity, error);
    }

    @Override
    public void showLoginPage() {
        mActivity.startActivity(new Intent(mActivity, LoginWithVerifyCodeActivity.class));
        mActivity.finish();
    }

    @Override
    public void showLoadMoreData(List<FeaturedCoursesResDto> featuredCoursesResDtoList) {
        this.mAdapter.setCourses(featuredCoursesResDtoList);
        // Ends the load-more footer that the onLoadMore listener set off.
        mBinding.specialColumnList.loadMoreComplete();
    }

    @Override
    public void showDetailPage(SpecialGuestResDto specialGuestResDto) {
        Intent intent = new Intent(mActivity, OthersHomeActivity.class);
        intent.putExtra("USER_ID", specialGuestResDto.getUserId());
        mActivity.startActivity(intent);
    }

    @Override
    public void showCourseDetailPage(Class pageClass, Long itemId, Long headId) {
        Intent intent = new Intent(mActivity, pageClass);
        // Passes the item id as LIVE_ID and the head id as USER_ID to whichever page class the
        // presenter chose.
        intent.putExtra("LIVE_ID", itemId);
        intent.putExtra("USER_ID", headId);
        mActivity.startActivity(intent);
    }

    @Override
    public void showScrollToTop() {
        mBinding.specialColumnList.smoothScrollToPosition(0);
    }

    @Override
    public void showSelfHomePage() {
        Intent intent = new Intent(mActivity, SelfHomeActivity.class);
        mActivity.startActivity(intent);
    }

    @Override
    public void showHomePage(Class pageClass, Long userId) {
        Intent intent = new Intent(mActivity, pageClass);
        intent.putExtra("USER_ID", userId);
        mActivity.startActivity(intent);
    }

    @Override
    public void showErrorPage() {
        // Shows the exception layout's error view.
        mBinding.exceptionLayout.showErrorView(true);
    }

    @Override
    public void showEmptyPage() {
        mBinding.exceptionLayout.showEmptyView(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener and the refresh setting are applied again on every resume.
        this.mBinding.setPresenter(mPresenter);
        this.mBinding.specialColumnList.setPullRefreshEnabled(false);
        mBinding.specialColumnList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Asks the presenter for the next page; showLoadMoreData finishes the request.
                mPresenter.loadMore();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Compared by identity, because the past-guests layout is the only view that registers
        // this fragment as its click listener.
        if (v == mSpecialColumnLayout) {
            //进入往期嘉宾界面
            mActivity.startActivity(new Intent(mActivity, PastGuestActivity.class));
        }
    }
}
