/*
 * Shows a paged list, backed by MainMoreAnchorContract, in an XRecyclerView with pull-to-refresh
 * and load-more. The presenter is injected through setPresenter, hands to the adapter, and drives
 * loading. It answers through showData, showRefreshData, showMoreData, the empty or error
 * overlays, and navigation to login or detail pages. An overlay retry hides the overlay and asks
 * for the data again.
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
import com.jalvevel.med.binding.FragmentFirstFunctionBtnDetailBinding;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.mainmenu.data.bean.MainMoreAnchorResDto;
import com.jalvevel.med.utils.ToastUtils;
import com.jalvevel.med.view.SynExceptionLayout;

import java.util.List;

public class FirstFunctionBtnDetailFragment extends BaseFragment implements MainMoreAnchorContract.MainMoreAnchorView{

    private FragmentFirstFunctionBtnDetailBinding mBinding;
    private MainMoreAnchorContract.MainMoreAnchorPresenter mPresenter;
    private CourseListAdapter mAdapter;

    public static FirstFunctionBtnDetailFragment newInstance(){
        return new FirstFunctionBtnDetailFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_first_function_btn_detail,container,false);
        mBinding = DataBindingUtil.bind(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Setup runs here rather than in onCreateView, and both steps need mPresenter, so
        // setPresenter must come first.
        initView();
        initData();
    }

    private void initView() {
        mBinding.detailRv.setHasFixedSize(true);
        mBinding.detailRv.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter gets the presenter at construction, so a later setPresenter call does not
        // reach it.
        mAdapter=new CourseListAdapter(mPresenter);
        mBinding.detailRv.setAdapter(mAdapter);
    }

    private void initData() {
        mPresenter.loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        mBinding.setPresenter(mPresenter);

        // setLoadingListener replaces any earlier listener. Refresh and load-more results come
        // back through showRefreshData and showMoreData, which end their spinners.
        mBinding.detailRv.setLoadingListener(new XRecyclerView.LoadingListener(){
            @Override
            public void onRefresh() {
                mPresenter.refresh();
            }

            @Override
            public void onLoadMore() {
                mPresenter.loadMore();
            }
        });

        mBinding.detailRv.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The button is shown only while the list scrolls with positive dy; scrolling the
                // other way or dy of 0 hides it.
                if (dy>0){
                    mBinding.firstFunctionBtn.setVisibility(View.VISIBLE);
                }else {
                    mBinding.firstFunctionBtn.setVisibility(View.GONE);
                }
            }
        });

        mBinding.exceptionLayout.setOnSynExceptionListaner(new SynExceptionLayout.SynExceptionListener() {
            @Override
            public void onSynExceptionListener(int status) {
                // Both empty and error retry the same way, by hiding the overlay and calling
                // loadData again; other statuses are ignored.
                switch (status){
                    case SynExceptionLayout.TYPE_EMPTY:
                    case SynExceptionLayout.TYPE_ERROR:
                        mBinding.exceptionLayout.hideExceptionView();
                        initData();
                        break;
                }
            }
        });
    }

    @Override
    public void setPresenter(MainMoreAnchorContract.MainMoreAnchorPresenter presenter) {
        this.mPresenter =presenter;
    }

    public void showError(String errorMsg) {
        ToastUtils.show(mActivity,errorMsg);
    }

    @Override
    public void showLoginPage() {
        // Finishing after starting login keeps this screen off the back stack.
        mActivity.startActivity(new Intent(mActivity, LoginWithVerifyCodeActivity.class));
        mActivity.finish();
    }

    @Override
    public void showData(List<MainMoreAnchorResDto> data) {
        mAdapter.setData(data);
    }

    @Override
    public void showMoreData(List<MainMoreAnchorResDto> data) {
        // Passes the received list to setData, the same way showData does, then ends the load-more
        // footer.
        mAdapter.setData(data);
        mBinding.detailRv.loadMoreComplete();
    }

    @Override
    public void showRefreshData(List<MainMoreAnchorResDto> data) {
        mAdapter.setData(data);
        mBinding.detailRv.refreshComplete();
    }

    @Override
    public void showBackToTopPage() {
        mBinding.detailRv.smoothScrollToPosition(0);
    }

    @Override
    public void showCourseDetailPage(Class clazz, Long liveId, Long coId) {
        // coId is sent under the "USER_ID" key, and liveId under "LIVE_ID".
        Intent intent=new Intent(mActivity,clazz);
        intent.putExtra("LIVE_ID",liveId);
        intent.putExtra("USER_ID",coId);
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

}
