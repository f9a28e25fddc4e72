/*
 * Shows the hot recommendation list in a two-column grid, using an XRecyclerView that supports
 * pull-to-refresh and load-more, and renders what the presenter sends. setPresenter must inject
 * the presenter before onActivityCreated, which builds the adapter with it and starts the initial
 * load. Refresh, load-more and scroll listeners are set in onResume. onPause tells the presenter
 * to stop, which clears its pending requests. The detail and login pages open as new activities,
 * and opening login also finishes the host activity.
 */
package com.jalvevel.med.eda.recommend;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.FragmentEdaRecommendBinding;
import com.jalvevel.med.eda.data.bean.EDAHotDetailResDto;
import com.jalvevel.med.eda.data.bean.EDAHotMoreBean;
import com.jalvevel.med.eda.main.EDAHotDetailActivity;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.utils.ToastUtils;

import java.util.List;

/**
 * 功能：热门推荐列表页面
 */

public class EDARecommendFragment extends BaseFragment implements EDARecommendContract.View2 {

    public static EDARecommendFragment newInstance() {
        return new EDARecommendFragment();
    }

    private EDARecommendAdapter mAdapter;
    private EDARecommendContract.Presenter mPresenter;
    private FragmentEdaRecommendBinding mBinding;
    private GridLayoutManager manager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_eda_recommend, container, false);
        // Binding the already-inflated view gives the generated binding used for every later
        // access to the list and button.
        mBinding = DataBindingUtil.bind(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        // mActivity comes from BaseFragment and serves as the Context that the presenter passes to
        // the repository.
        mPresenter.loadInitial(mActivity);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pull-down triggers refresh and reaching the end triggers loadMore; each result comes
        // back through showRefreshData or showLoadMoreData.
        mBinding.recommendRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPresenter.refresh(mActivity);
            }

            @Override
            public void onLoadMore() {
                mPresenter.loadMore(mActivity);
            }
        });
        mBinding.recommendRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The sign of dy gives the direction: dy = 12 shows the button, while dy = -5 or 0
                // hides it.
                if (dy > 0) {
                    mBinding.recommendButton.setVisibility(View.VISIBLE);
                } else {
                    mBinding.recommendButton.setVisibility(View.GONE);
                }
            }
        });
        // Gives the layout access to the presenter so bound views can call its actions.
        mBinding.setPresenter(mPresenter);
    }

    private void initView() {
        mAdapter = new EDARecommendAdapter(mPresenter);
        // Span count 2 lays out the recommendations two per row.
        manager = new GridLayoutManager(mActivity, 2);
        // Tells RecyclerView that content changes do not resize the list itself, so it can skip a
        // full relayout when items change.
        mBinding.recommendRv.setHasFixedSize(true);
        mBinding.recommendRv.setLayoutManager(manager);
        mBinding.recommendRv.setAdapter(mAdapter);
    }

    @Override
    public void setPresenter(EDARecommendContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showItemDetailPage(EDAHotDetailResDto detail, Integer officialFlag) {
        Intent intent = new Intent(mActivity, EDAHotDetailActivity.class);
        // These extra keys are what the detail activity receives: the fetched detail and the
        // official flag passed along by openDetail.
        intent.putExtra("EDA_HOT_DETAIL", detail);
        intent.putExtra("OFFICIAL_FLAG", officialFlag);
        mActivity.startActivity(intent);
    }

    @Override
    public void moveToTop() {
        // Position 0 is the first row, scrolled to smoothly.
        mBinding.recommendRv.smoothScrollToPosition(0);
    }

    @Override
    public void showData(List<EDAHotMoreBean> items) {
        mAdapter.setItems(items);
    }

    @Override
    public void showRefreshData(List<EDAHotMoreBean> items) {
        // refreshComplete ends XRecyclerView's refresh state; without it the refresh header would
        // keep showing.
        mAdapter.setItems(items);
        mBinding.recommendRv.refreshComplete();
    }

    @Override
    public void showLoadMoreData(List<EDAHotMoreBean> items) {
        mAdapter.setItems(items);
        // loadMoreComplete resets the footer so that reaching the end can trigger the next page.
        mBinding.recommendRv.loadMoreComplete();
    }

    @Override
    public void showError(String message) {
        ToastUtils.showToast(mActivity, message);
    }

    @Override
    public void showLoginPage() {
        mActivity.startActivity(new Intent(mActivity, LoginWithVerifyCodeActivity.class));
        // Finishing the host activity means pressing back from login does not return to this list.
        mActivity.finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the subscriptions here means responses that arrive after the pause do not call
        // back into this view.
        mPresenter.onStop();
    }
}
