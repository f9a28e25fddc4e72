/*
 * Shows the blacklist in an XRecyclerView that has pull-to-refresh and load-more, and renders
 * whatever list the presenter passes to its view methods. The activity sets the presenter before
 * onActivityCreated, where the adapter is built with that presenter, the first load starts and the
 * refresh and load-more listeners are attached. onPause stops the presenter, which clears its
 * pending requests. onResume passes the presenter to the layout binding and sets a retry action on
 * the error page.
 */
package com.jalvevel.med.my.privacy;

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
import com.jalvevel.med.binding.FragmentUserBlacklistBinding;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.my.data.bean.MyBlacklistBean;
import com.jalvevel.med.utils.ToastUtils;
import com.jalvevel.med.view.SynExceptionLayout;

import java.util.List;

/**
 * 我的-隐私-黑名单-主页面
 *
 */
public class UserBlacklistFragment extends BaseFragment implements
        BlacklistContract.BlacklistView {
    private BlacklistContract.BlacklistPresenter mPresenter;
    private FragmentUserBlacklistBinding mBinding;
    private BlacklistAdapter mAdapter;

    public static UserBlacklistFragment newInstance() {
        return new UserBlacklistFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_user_blacklist,
                container, false);
        // Binds to a view that was already inflated, instead of inflating through DataBindingUtil.
        mBinding = DataBindingUtil.bind(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Building the adapter comes first, so mAdapter exists before any load result reaches
        // showData.
        initView();
        initData();
        mBinding.blacklistList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPresenter.refreshBlacklist(mActivity);
            }

            @Override
            public void onLoadMore() {
                mPresenter.loadMoreBlacklist(mActivity);
            }
        });
    }

    private void initView() {
        // mPresenter must already be set; the adapter keeps it for remove taps.
        mAdapter = new BlacklistAdapter(mActivity, mPresenter);
        mBinding.blacklistList.setLayoutManager(new LinearLayoutManager(mActivity));
        mBinding.blacklistList.setHasFixedSize(false);
        mBinding.blacklistList.setAdapter(mAdapter);
        mBinding.blacklistList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The button shows during any downward scroll step and hides on any upward or zero
                // step; for example, dy=12 shows it and dy=-5 hides it.
                if (dy > 0){
                    mBinding.clearButton.setVisibility(View.VISIBLE);
                }else{
                    mBinding.clearButton.setVisibility(View.GONE);
                }

            }
        });
    }

    private void initData() {
        mPresenter.loadBlacklist(mActivity);
    }

    @Override
    public void setPresenter(BlacklistContract.BlacklistPresenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * Used by both the first load and a removal; each time the presenter's whole list is passed.
     */
    @Override
    public void showData(List<MyBlacklistBean> data){
        mAdapter.setItems(data);
    }

    @Override
    public void showRefreshData(List<MyBlacklistBean> data) {
        mAdapter.setItems(data);
        // Stops the pull-to-refresh header once the new list is set.
        mBinding.blacklistList.refreshComplete();
    }

    @Override
    public void showLoadMoreData(List<MyBlacklistBean> data) {
        mAdapter.setItems(data);
        // Stops the load-more footer after the list, with any appended page, is set.
        mBinding.blacklistList.loadMoreComplete();
    }

    @Override
    public void showLoginPage() {
        mActivity.startActivity(new Intent(mActivity,
                LoginWithVerifyCodeActivity.class));
        // Finishing this activity means that Back after login does not return to the list.
        mActivity.finish();
    }

    @Override
    public void showError(String errMsg) {
        ToastUtils.show(mActivity, errMsg);
    }

    @Override
    public void showTopItem() {
        mBinding.blacklistList.smoothScrollToPosition(0);
    }

    @Override
    public void showErrorPage() {
        mBinding.exceptionLayout.showErrorView(true);
    }

    @Override
    public void showEmptyPage() {
        mBinding.exceptionLayout.showEmptyView(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passed to the layout binding, so layout expressions can call the presenter.
        mBinding.setPresenter(mPresenter);
        mBinding.exceptionLayout.setOnSynExceptionListaner(new SynExceptionLayout.SynExceptionListener() {
            @Override
            public void onSynExceptionListener(int type) {
                switch (type){
                    // Only the error type is handled: the page shows loading and the first load
                    // runs again, and any other type is ignored.
                    case SynExceptionLayout.TYPE_ERROR:// 重新加载数据
                        mBinding.exceptionLayout.showLoading();
                        initData();
                        break;
                }
            }
        });
    }
}
