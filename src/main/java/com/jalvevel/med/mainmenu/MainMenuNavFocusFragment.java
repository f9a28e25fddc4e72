/*
 * Shows a list in an XRecyclerView fed by a NavFocusPresenter, which is either injected through
 * setPresenter before the view is created or made by initData. The presenter's load results come
 * back through showData, showMoreData and showrefreshData, which replace the adapter's items and
 * end the refresh or load-more indicator. onResume wires refresh, load-more, scroll and retry
 * listeners back to the presenter. Other callbacks open user pages, the login screen or the
 * exception views.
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

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.MainMenuNavFocusBinding;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.mainmenu.data.MainMenuRepository3;
import com.jalvevel.med.mainmenu.data.bean.MainMenuNavFocusResDto;
import com.jalvevel.med.my.home.OthersHomeActivity;
import com.jalvevel.med.my.home.SelfHomeActivity;
import com.jalvevel.med.utils.ToastUtils;
import com.jalvevel.med.view.SynExceptionLayout;

import java.util.List;

public class MainMenuNavFocusFragment extends BaseFragment implements NavFocusContract
        .NavFocusView {

    private NavFocusContract.NavFocusPresenter mPresenter;
    private MainMenuNavFocusBinding mBinding;
    private NavFocusAdapter mAdapter;
    /**
     * Holds the inflated root so a later onCreateView returns the same view and binding instead of
     * inflating again.
     */
    View view;
    public boolean isVisible = false;
    public boolean isInit = false;
    public boolean isLoadOver = false;

    public static MainMenuNavFocusFragment newInstance() {
        return new MainMenuNavFocusFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        // The inflated view is cached in a field and reused if the view is created again. The
        // binding gets whatever presenter is set at first inflation, or the one initData creates.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_main_menu_nav_focus, container, false);
            mBinding = DataBindingUtil.bind(view);
            mBinding.setPresenter(mPresenter);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs before initData. When initData has to create the presenter, it hands it
        // to the binding and builds the adapter again with it.
        initView();
        initData();
    }

    private void initView() {
        mBinding.recyclerView.setHasFixedSize(true);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter is built with whatever presenter exists now, which is null when none was
        // injected.
        mAdapter = new NavFocusAdapter(mPresenter, mActivity);
        mBinding.recyclerView.setAdapter(mAdapter);
    }

    private void initData() {
        // When a presenter already exists, this only reloads the first page, which is what the
        // retry listener relies on.
        if (mPresenter != null) {
            mPresenter.loadFirstPage();
        } else {
            mPresenter = new NavFocusPresenterImpl(this, MainMenuRepository3.getInstance(), mActivity);
            mBinding.setPresenter(mPresenter);
            initView();
            mPresenter.loadFirstPage();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pull to refresh maps to refreshList and reaching the end maps to loadNextPage.
        mBinding.recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {//刷新
                mPresenter.refreshList();
            }

            @Override
            public void onLoadMore() {//加载更多
                mPresenter.loadNextPage();
            }
        });
        mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The retry button shows only while scrolling down (dy > 0) and hides on upward
                // scroll or dy of 0.
                if (dy > 0) {
                    mBinding.retryButton.setVisibility(View.VISIBLE);
                } else {
                    mBinding.retryButton.setVisibility(View.GONE);
                }
            }
        });
        mBinding.exceptionLayout.setOnSynExceptionListaner(new SynExceptionLayout.SynExceptionListener() {
            @Override
            public void onSynExceptionListener(int what) {
                switch (what) {
                    case SynExceptionLayout.TYPE_EMPTY:
                    case SynExceptionLayout.TYPE_ERROR:
                        // Tapping the empty or error view hides it and runs initData again, which
                        // reloads the first page.
                        mBinding.exceptionLayout.hideExceptionView();
                        initData();
                        break;
                }
            }
        });
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showShort(mActivity, msg);
    }

    @Override
    public void showLoginPage() {
        Intent intent1 = new Intent(mActivity, LoginWithVerifyCodeActivity.class);
        mActivity.startActivity(intent1);
        mActivity.finish();
    }

    @Override
    public void showData(List<MainMenuNavFocusResDto> data) {
        // Replaces the adapter's items with the first page.
        mAdapter.setItems(data);
    }

    @Override
    public void showMoreData(List<MainMenuNavFocusResDto> data) {
        mAdapter.setItems(data);
        // The items are replaced and the XRecyclerView's load-more footer is stopped.
        mBinding.recyclerView.loadMoreComplete();
    }

    @Override
    public void showrefreshData(List<MainMenuNavFocusResDto> data) {
        mAdapter.setItems(data);
        // The items are replaced and the pull-to-refresh header is closed.
        mBinding.recyclerView.refreshComplete();
    }

    @Override
    public void showBackToTopPage() {
        mBinding.recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void showUserSelfHomePage(Long creatorId) {
        // The own home page is opened without passing creatorId.
        Intent intent = new Intent(mActivity, SelfHomeActivity.class);
        mActivity.startActivity(intent);
    }

    @Override
    public void showUserPage(Long creatorId) {
        Intent intent = new Intent(mActivity, OthersHomeActivity.class);
        // The other user's id is passed under USER_ID for the opened page.
        intent.putExtra("USER_ID", creatorId);
        mActivity.startActivity(intent);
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
    public void setPresenter(NavFocusContract.NavFocusPresenter questionAndAnswerPresenter) {
        this.mPresenter = questionAndAnswerPresenter;
    }

}
