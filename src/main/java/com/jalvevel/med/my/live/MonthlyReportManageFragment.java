/*
 * Lists the user's live courses for monthly-report management, with paging and a retry on the
 * status layout. The presenter loads pages and reports back through showData and showLoadMoreData.
 * Item actions open either the page that fetches a report for a course, passing its id and title,
 * or that course's report history. Views are built before the first load, and the adapter captures
 * the presenter at that point.
 */
package com.jalvevel.med.my.live;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.FragmentMonthlyReportManageBinding;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.my.data.bean.MyLiveManageItemResDto;
import com.jalvevel.med.utils.ToastUtils;
import com.jalvevel.med.view.SynExceptionLayout;

import java.util.List;

public class MonthlyReportManageFragment extends BaseFragment implements MyLiveManageContract.MyLiveManageView {

    private MyLiveManageContract.MyLiveManagePresenter mPresenter;
    private FragmentMonthlyReportManageBinding mBinding;
    private MonthlyReportManageAdapter mAdapter;
    /**
     * Kept as a field so the layout manager created in iniView stays reachable from the fragment.
     */
    private LinearLayoutManager manager;

    public static MonthlyReportManageFragment newInstance() {
        MonthlyReportManageFragment fragment = new MonthlyReportManageFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_monthly_report_manage, container, false);
        mBinding = DataBindingUtil.bind(root);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets up the views before loading, so mAdapter exists when the presenter calls showData.
        iniView();
        initData();
    }

    private void iniView() {
        manager = new LinearLayoutManager(mActivity);
        mBinding.recyclerView.setHasFixedSize(true);
        mBinding.recyclerView.setLayoutManager(manager);
        // The adapter keeps the presenter current at this moment, so setPresenter must run before
        // onActivityCreated.
        mAdapter = new MonthlyReportManageAdapter(mPresenter);
        mBinding.recyclerView.setAdapter(mAdapter);
    }

    private void initData() {
        // No id is passed. The presenter decides the user and the paging itself.
        mPresenter.loadData(mActivity);
    }

    @Override
    public void setPresenter(MyLiveManageContract.MyLiveManagePresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showData(List<MyLiveManageItemResDto> mList) {
        mAdapter.setReports(mList);
    }

    @Override
    public void showLoadMoreData(List<MyLiveManageItemResDto> mList) {
        mAdapter.setReports(mList);
        // Ends the load-more indicator started by onLoadMore, so another page can be requested.
        mBinding.recyclerView.loadMoreComplete();
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtils.show(mActivity, msg);
    }

    @Override
    public void showLoginPage() {
        mActivity.startActivity(new Intent(mActivity, LoginWithVerifyCodeActivity.class));
        // Finishing the activity keeps the back key from returning here after login.
        mActivity.finish();
    }

    @Override
    public void showFetchReportPage(Long liveId, String liveTitle) {
        // FetchReportActivity receives the course under LIVE_ID and its display title under
        // LIVE_TITLE.
        Intent intent = new Intent(mActivity, FetchReportActivity.class);
        intent.putExtra("LIVE_ID", liveId);
        intent.putExtra("LIVE_TITLE", liveTitle);
        mActivity.startActivity(intent);
    }

    @Override
    public void showHistoryReportPage(Long liveId) {
        // MonthlyReportHistoryActivity reads LIVE_ID with a default of 0.
        Intent intent = new Intent(mActivity, MonthlyReportHistoryActivity.class);
        intent.putExtra("LIVE_ID", liveId);
        mActivity.startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only load-more is active. Pull-to-refresh is switched off, so onRefresh is never needed.
        mBinding.recyclerView.setPullRefreshEnabled(false);
        mBinding.recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                mPresenter.loadMoreData(mActivity);
            }
        });
        // A retry from either the empty or the error state hides the status view and loads the
        // data again.
        mBinding.statusLayout.setOnSynExceptionListaner(new SynExceptionLayout.SynExceptionListener() {
            @Override
            public void onSynExceptionListener(int errorCode) {
                switch (errorCode) {
                    case SynExceptionLayout.TYPE_EMPTY:
                    case SynExceptionLayout.TYPE_ERROR:
                        mBinding.statusLayout.hideExceptionView();
                        initData();
                        break;
                }
            }
        });
    }

    @Override
    public void showEmptyPage() {
        mBinding.statusLayout.showEmptyView(true);
    }

    @Override
    public void showErrorPage() {
        mBinding.statusLayout.showErrorView(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Tells the presenter to stop each time the fragment pauses.
        mPresenter.onStop();
    }
}
