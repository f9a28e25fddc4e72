/*
 * Shows a user's trends feed in an XRecyclerView driven by a TrendsContract presenter.
 * setPresenter must run before onActivityCreated, which builds the adapter with the presenter and
 * requests the first load. The presenter calls back showData, showRefreshData or showMoreData,
 * each of which replaces the adapter's list; the refresh and load-more variants also end the
 * list's loading indicator. onResume attaches the refresh, load-more, scroll and exception-layout
 * listeners, and the navigation methods start detail, login or home page activities.
 */
package com.jalvevel.med.my.home;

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
import com.jalvevel.med.binding.FragmentUserTrendsListBinding;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.mainmenu.DynamicTxtActivity;
import com.jalvevel.med.my.data.bean.UserTrendsResDto;
import com.jalvevel.med.utils.ToastUtils;
import com.jalvevel.med.view.SynExceptionLayout;

import java.util.List;

public class UserTrendsListFragment extends BaseFragment implements TrendsContract.TrendsView {

    private TrendsContract.Presenter mPresenter;
    private FragmentUserTrendsListBinding mBinding;
    private TrendsAdapter mAdapter;

    public UserTrendsListFragment() {
        // Required empty public constructor
    }

    public static UserTrendsListFragment newInstance() {
        return new UserTrendsListFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layoutView = inflater.inflate(R.layout.fragment_user_trends_list, container, false);
        mBinding = DataBindingUtil.bind(layoutView);
        return layoutView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        mBinding.trendsRv.setHasFixedSize(true);
        mBinding.trendsRv.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter receives the presenter, so row clicks reach it; mPresenter must already be
        // set at this point.
        mAdapter = new TrendsAdapter(mActivity, mPresenter);
        mBinding.trendsRv.setAdapter(mAdapter);
    }

    private void initData() {
        mPresenter.loadTrends();
    }

    @Override
    public void setPresenter(TrendsContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void showAttentionDetailPage(String feedId, int trendsType) {
        Intent intent = new Intent(mActivity, DynamicTxtActivity.class);
        intent.putExtra("FEED_ID", feedId);
        intent.putExtra("USER_TRENDS_TYPE", trendsType);
        mActivity.startActivity(intent);
    }

    @Override
    public void showData(List<UserTrendsResDto> data) {
        mAdapter.setTrends(data);
    }

    @Override
    public void showRefreshData(List<UserTrendsResDto> data) {
        // Replaces the adapter contents, then ends the pull-to-refresh header.
        mAdapter.setTrends(data);
        mBinding.trendsRv.refreshComplete();
    }

    @Override
    public void showMoreData(List<UserTrendsResDto> data) {
        mAdapter.setTrends(data);
        // Replaces the adapter contents with the list given and ends the footer's loading state.
        mBinding.trendsRv.loadMoreComplete();
    }

    @Override
    public void showErrorMsg(String error) {
        ToastUtils.show(mActivity, error);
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
    public void showBackToTopPage() {
        mBinding.trendsRv.smoothScrollToPosition(0);
    }

    /**
     * Finishes the current activity after starting login, so pressing back does not return to this
     * screen.
     */
    public void showLoginPage() {
        mActivity.startActivity(new Intent(mActivity, LoginWithVerifyCodeActivity.class));
        mActivity.finish();
    }

    @Override
    public void showUserSelfHomePage(Long userId) {
        Intent intent = new Intent(mActivity, SelfHomeActivity.class);
        mActivity.startActivity(intent);
    }

    @Override
    public void showUserPage(Long userId) {
        // The other user's id is passed under USER_ID.
        Intent intent = new Intent(mActivity, OthersHomeActivity.class);
        intent.putExtra("USER_ID", userId);
        mActivity.startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        mBinding.setHandler(mPresenter);
        // Set in onResume, so this loading listener replaces the previous one on every resume.
        mBinding.trendsRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPresenter.refreshTrends();
            }

            @Override
            public void onLoadMore() {
                mPresenter.loadMoreTrends();
                mBinding.trendsRv.loadMoreComplete();
            }
        });
        mBinding.trendsRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A downward scroll (dy > 0) shows retryBtn; an upward scroll or dy of 0 hides it.
                if (dy > 0) {
                    mBinding.retryBtn.setVisibility(View.VISIBLE);
                } else {
                    mBinding.retryBtn.setVisibility(View.GONE);
                }
            }
        });
        mBinding.exceptionLayout.setOnSynExceptionListaner(new SynExceptionLayout.SynExceptionListener() {
            @Override
            public void onSynExceptionListener(int status) {
                // Both the empty and the error status reset the layout and reload through
                // initData; any other status is ignored.
                switch (status) {
                    case SynExceptionLayout.TYPE_EMPTY:
                    case SynExceptionLayout.TYPE_ERROR:
                        mBinding.exceptionLayout.reset();
                        initData();
                        break;
                }
            }
        });
    }
}
