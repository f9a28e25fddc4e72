/*
 * Shows the recommendation list for one subject, whose id comes from the arguments, as the view
 * half of RecommendListContract. The presenter set through setPresenter goes into RecommendAdapter
 * and loads the first page in onActivityCreated. Further pages come from XRecyclerView's load-more
 * callback, because pull-to-refresh is switched off in onResume. Results go to the adapter through
 * showData and showMoreData, failures switch the SynExceptionLayout, and showCourseDetailPage
 * opens whatever activity class the presenter passes. A floating action button shows only while
 * the list scrolls down.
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
import com.jalvevel.med.binding.RdBinding;
import com.jalvevel.med.information.data.bean.RecommendListBean;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.mainmenu.RecommendListContract.RecommendListPresenter;
import com.jalvevel.med.mainmenu.RecommendListContract.RecommendListView;
import com.jalvevel.med.utils.ToastUtils;
import com.jalvevel.med.view.SwipeItemLayout;
import com.jalvevel.med.view.SynExceptionLayout;

import java.util.List;

public class RDFragment extends BaseFragment implements RecommendListView {

    /**
     * Bundle key shared by newInstance and onCreate.
     */
    private static final String ARG_SUBJECT_ID = "ARG_SUBJECT_ID";
    private RdBinding mBinding;
    private RecommendListPresenter mPresenter;
    private RecommendAdapter mAdapter;

    /**
     * Null when there are no arguments; 0 if the key is missing, since Bundle.getLong defaults to
     * 0.
     */
    private Long mSubjectId;

    /**
     * The Long is unboxed by putLong, so passing null throws NullPointerException.
     */
    public static RDFragment newInstance(Long id) {
        RDFragment fragment = new RDFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_SUBJECT_ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.mSubjectId = getArguments().getLong(ARG_SUBJECT_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rd, container, false);
        // Binds the inflated view; the other methods reach every view only through mBinding.
        mBinding = (RdBinding) DataBindingUtil.bind(view);
        return view;
    }

    @Override
    public void setPresenter(RecommendListPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first page is requested only here. The presenter is unsubscribed only in onDestroy,
        // so a pause while a page loads does not lose it.
        initView();
        initData();
    }

    private void initView() {
        mBinding.recommendListRv.setHasFixedSize(true);
        mBinding.recommendListRv.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter gets mPresenter as it is now, so setPresenter must have run before
        // onActivityCreated.
        mAdapter = new RecommendAdapter(mPresenter);
        mBinding.recommendListRv.setAdapter(mAdapter);
        // Routes the list's touch events to SwipeItemLayout rows.
        mBinding.recommendListRv.addOnItemTouchListener(new SwipeItemLayout.SwipeItemTouchListener(getContext()));
        mBinding.recommendListRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The button shows on a downward scroll (dy > 0) and hides otherwise; for example,
                // a scroll with dy = -12 or dy = 0 hides it.
                if (dy > 0) {
                    mBinding.actionBtn.setVisibility(View.VISIBLE);
                } else {
                    mBinding.actionBtn.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initData() {
        // Requests page one for mSubjectId, which is null when the fragment had no arguments.
        mPresenter.loadFirstPage(mSubjectId);
    }

    @Override
    public void onResume() {
        super.onResume();
        mBinding.synExceptionLayout.setOnSynExceptionListaner(new SynExceptionLayout.SynExceptionListener() {
            @Override
            public void onSynExceptionListener(int state) {
                switch (state) {
                    default:
                        break;
                }
            }
        });
        // Makes the presenter available to the layout's binding expressions.
        mBinding.setPresenter(mPresenter);
        // Disables the pull-down header, so only load-more drives further requests.
        mBinding.recommendListRv.setPullRefreshEnabled(false);
        mBinding.recommendListRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Each load-more asks for the next page of the same subject; showMoreData then
                // closes the footer with loadMoreComplete.
                mPresenter.loadNextPage(mSubjectId);
            }
        });
    }

    @Override
    public void showData(List<RecommendListBean> recommendListBeans) {
        // Hands the whole list to the adapter.
        mAdapter.setItems(recommendListBeans);
    }

    @Override
    public void showMoreData(List<RecommendListBean> recommendListBeans) {
        mAdapter.setItems(recommendListBeans);
        mBinding.recommendListRv.loadMoreComplete();
    }

    public void showError(String msg) {
        ToastUtils.showToast(mActivity, msg);
    }

    @Override
    public void showLoginPage() {
        mActivity.startActivity(new Intent(mActivity, LoginWithVerifyCodeActivity.class));
        // Finishes the host activity after opening login, so Back does not return here.
        mActivity.finish();
    }

    public void showRefreshData(List<RecommendListBean> recommendListBeans) {
    }

    @Override
    public void showBackToTopPage() {
        mBinding.recommendListRv.smoothScrollToPosition(0);
    }

    @Override
    public void showCourseDetailPage(Class cls, Long courseId, Long userId) {
        // The presenter chooses the target activity class. The course id goes under "LIVE_ID" and
        // the user id under "USER_ID".
        Intent intent = new Intent(mActivity, cls);
        intent.putExtra("LIVE_ID", courseId);
        intent.putExtra("USER_ID", userId);
        mActivity.startActivity(intent);
    }

    @Override
    public void showErrorPage() {
        // Switches the exception layout to its error state; its listener here takes no action on
        // any state.
        mBinding.synExceptionLayout.showErrorView(true);
    }

    @Override
    public void showEmptyPage() {
        mBinding.synExceptionLayout.showEmptyView(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Subscriptions are dropped when the fragment is destroyed. Results still in flight when
        // the user leaves the screen are delivered on the way back.
        mPresenter.onStop();
    }
}
