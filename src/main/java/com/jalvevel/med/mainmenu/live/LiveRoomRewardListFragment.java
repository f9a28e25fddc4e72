/*
 * Shows one live room's reward list in a paging XRecyclerView. The live id goes from newInstance
 * into the fragment arguments and is read back in onCreate. setPresenter must run before
 * onActivityCreated, because initView hands mPresenter to the adapter and initData asks it for the
 * first page. Refresh and load-more gestures go to the presenter. It answers through showData,
 * showrefreshData or showMoreData, each of which hands its list to the adapter, and the last two
 * also end the list's loading state. Login and profile navigation start activities from the host.
 */
package com.jalvevel.med.mainmenu.live;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.LiveRoomRewardListBinding;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.my.data.bean.InformationRewardListResDto;
import com.jalvevel.med.my.home.OthersHomeActivity;
import com.jalvevel.med.my.home.SelfHomeActivity;
import com.jalvevel.med.utils.ToastUtils;
import com.jalvevel.med.view.SynExceptionLayout;

import java.util.List;

public class LiveRoomRewardListFragment extends BaseFragment implements RewardListContract.RewardListView{

    //直播间id
    private static final String ARG_LIVE_ID = "ARG_LIVE_ID";

    /**
     * Assigned only through setPresenter and null until then. initView and initData dereference
     * it, so it must be set before onActivityCreated.
     */
    private RewardListContract.RewardListPresenter mPresenter;

    private RewardListAdapter mAdapter;
    private LiveRoomRewardListBinding mBinding;
    /**
     * Stays null if no arguments were set; it is then passed unchanged to the presenter.
     */
    private Long liveId;

    public static LiveRoomRewardListFragment newInstance(Long liveId){
        LiveRoomRewardListFragment fragment = new LiveRoomRewardListFragment();
        Bundle args = new Bundle();
        // putLong takes a primitive, so newInstance(null) throws NullPointerException here.
        args.putLong(ARG_LIVE_ID, liveId);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null){
            // getLong returns 0 if the key is absent, so liveId is never null once arguments
            // exist.
            liveId = getArguments().getLong(ARG_LIVE_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_room_reward_list, container,false);
        // bind attaches data binding to the view inflated above instead of inflating a second
        // time.
        mBinding = DataBindingUtil.bind(view);
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        // The adapter captures mPresenter at this moment, so a presenter set afterwards does not
        // reach it.
        mAdapter = new RewardListAdapter(mPresenter, mActivity);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mBinding.recyclerView.setHasFixedSize(false);
        mBinding.recyclerView.setAdapter(mAdapter);
    }

    private void initData() {
        mPresenter.loadRewardList(mActivity, liveId);
    }

    @Override
    public void setPresenter(RewardListContract.RewardListPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The switch has no cases, so any status reported by the exception layout is ignored.
        mBinding.exceptionLayout.setOnSynExceptionListaner(new SynExceptionLayout.SynExceptionListener() {
            @Override
            public void onSynExceptionListener(int status) {
                switch (status) {
                }
            }
        });
        mBinding.setPresenter(mPresenter);
        mBinding.recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPresenter.refreshRewards(mActivity, liveId);
            }

            @Override
            public void onLoadMore() {
                mPresenter.loadMoreRewards(mActivity, liveId);
            }
        });

        // addOnScrollListener adds rather than replaces, so each onResume registers one more
        // listener with the same toggle. setLoadingListener above replaces the previous listener
        // instead.
        mBinding.recyclerView.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    public void onScrollStateChanged ( RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }
                    public void onScrolled (RecyclerView recyclerView, int dx, int dy){
                        super.onScrolled(recyclerView, dx, dy);
                        // A positive dy shows actionButton. Zero or negative dy hides it, so a
                        // zero-distance scroll event also hides it.
                        if (dy > 0)
                            //向上
                            mBinding.actionButton.setVisibility(View.VISIBLE);
                        else{
                            //向下
                            mBinding.actionButton.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    public void showError(String error) {
        ToastUtils.showToast(mActivity, error);
    }

    @Override
    public void showLoginPage() {
        mActivity.startActivity(new Intent(mActivity, LoginWithVerifyCodeActivity.class));
        // Finishing the host after starting login means that backing out of login does not land on
        // this list.
        mActivity.finish();
    }

    @Override
    public void showData(List<InformationRewardListResDto> rewardListResDtos) {
        // All three show methods pass their list straight to setRewardList, and none merges pages
        // here. For load-more, the presenter's list therefore decides what stays visible.
        mAdapter.setRewardList(rewardListResDtos);
    }

    @Override
    public void showMoreData(List<InformationRewardListResDto> rewardListResDtos) {
        mAdapter.setRewardList(rewardListResDtos);
        // loadMoreComplete ends the footer's loading state after the new list is set;
        // refreshComplete does the same for pull-to-refresh below.
        mBinding.recyclerView.loadMoreComplete();
    }

    @Override
    public void showrefreshData(List<InformationRewardListResDto> rewardListResDtos) {
        mAdapter.setRewardList(rewardListResDtos);
        mBinding.recyclerView.refreshComplete();
    }

    @Override
    public void showBackToTopPage() {
        mBinding.recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void showSelfHomePage() {
        Intent intent = new Intent(mActivity, SelfHomeActivity.class);
        mActivity.startActivity(intent);
    }

    @Override
    public void showUserHomePage(Long userId) {
        Intent intent = new Intent(mActivity, OthersHomeActivity.class);
        // A Long is Serializable, so this call resolves to the Serializable overload of putExtra,
        // not the long one.
        intent.putExtra("USER_ID", userId);
        mActivity.startActivity(intent);
    }

    @Override
    public void showEmptyPage() {
        mBinding.exceptionLayout.showEmptyView(false);
    }

    @Override
    public void showErrorPage() {
        mBinding.exceptionLayout.showErrorView(false);
    }

}
