/*
 * Shows the list of recommendation topics as the view half of RecommendDetailContract, driven by a
 * presenter supplied through setPresenter. The first page is requested in onActivityCreated after
 * the adapter is built. Pull-to-refresh calls the presenter's refresh and load-more calls
 * loadNextPage, and each result goes to the adapter before the matching XRecyclerView indicator
 * closes. Choosing a topic ends in showDetailPage, which logs an analytics event and opens
 * RecommendActivity with the topic's title and subject id.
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
import com.umeng.analytics.MobclickAgent;
import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.RecommendDetailListBinding;
import com.jalvevel.med.information.data.bean.RecommendDetailBean;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.mainmenu.RecommendDetailContract.RecommendDetailPresenter;
import com.jalvevel.med.mainmenu.RecommendDetailContract.RecommendDetailView;
import com.jalvevel.med.utils.ToastUtils;

import java.util.List;

public class RecommendDetailListFragment extends BaseFragment implements RecommendDetailView {

    private RecommendDetailListBinding mBinding;
    private RecommendDetailPresenter mPresenter;
    private RecommendDetailAdapter mAdapter;

    /**
     * Takes no arguments; the list content comes only from the presenter.
     */
    public static RecommendDetailListFragment newInstance() {
        return new RecommendDetailListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recommend_detail_list, container, false);
        mBinding = (RecommendDetailListBinding) DataBindingUtil.bind(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
    }

    private void initData() {
        // Passes the host activity as the context for the first-page request.
        mPresenter.loadFirstPage(mActivity);
    }

    @Override
    public void onResume() {
        super.onResume();
        mBinding.setPresenter(mPresenter);
        // The listener is set on every resume. Refresh and load-more results return through
        // showRefreshData and showLoadMoreData, which close the header or footer.
        mBinding.detailListRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPresenter.refresh(mActivity);
            }

            @Override
            public void onLoadMore() {
                mPresenter.loadNextPage(mActivity);
            }
        });
    }

    private void initView() {
        // The adapter gets the current mPresenter, so setPresenter must have been called before
        // onActivityCreated.
        mAdapter = new RecommendDetailAdapter(mPresenter);
        mBinding.detailListRv.setLayoutManager(new LinearLayoutManager(mActivity));
        // Unlike the other lists here, hasFixedSize is false, so RecyclerView may re-measure
        // itself when the adapter content changes.
        mBinding.detailListRv.setHasFixedSize(false);
        mBinding.detailListRv.setAdapter(mAdapter);
        mBinding.detailListRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Shows the action button for dy > 0; an upward scroll or dy = 0 hides it.
                if (dy > 0) {
                    mBinding.actionBtn.setVisibility(View.VISIBLE);
                } else {
                    mBinding.actionBtn.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void setPresenter(RecommendDetailPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showDetailPage(String title, Long subjectId) {
        // One analytics event is logged per call, before the navigation.
        MobclickAgent.onEvent(mActivity, "recommended_topic_content");
        Intent intent = new Intent(mActivity, RecommendActivity.class);
        // The extra keys match the ones RecommendActivity reads for its bar title and subject id.
        intent.putExtra("RECOMMEND_ITEM_TITLE", title);
        intent.putExtra("RECOMMEND_ITEM_SUBJECT_ID", subjectId);
        mActivity.startActivity(intent);
    }

    @Override
    public void showRefreshData(List<RecommendDetailBean> recommendDetailBeans) {
        mAdapter.setItems(recommendDetailBeans);
        // Ends the pull-to-refresh header after the new list is handed over.
        mBinding.detailListRv.refreshComplete();
    }

    @Override
    public void showData(List<RecommendDetailBean> recommendDetailBeans) {
        mAdapter.setItems(recommendDetailBeans);
    }

    @Override
    public void showLoadMoreData(List<RecommendDetailBean> recommendDetailBeans) {
        mAdapter.setItems(recommendDetailBeans);
        // Ends the load-more footer so the next page can be requested.
        mBinding.detailListRv.loadMoreComplete();
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtils.showToast(mActivity, msg);
    }

    @Override
    public void showLoginPage() {
        mActivity.startActivity(new Intent(mActivity, LoginWithVerifyCodeActivity.class));
        // Finishes the host activity, so Back from login does not come back to this list.
        mActivity.finish();
    }

    @Override
    public void showTopItem() {
        // Smooth-scrolls to adapter position 0.
        mBinding.detailListRv.smoothScrollToPosition(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending presenter work is dropped only here, so a page still loading when the user
        // leaves arrives on return. onResume only re-attaches listeners.
        mPresenter.onStop();
    }
}
