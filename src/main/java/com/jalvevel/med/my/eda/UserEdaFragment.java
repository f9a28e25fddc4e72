/*
 * Shows one user's eDA list and forwards user actions to the presenter, which calls the show
 * methods back with the list to display. The user id comes from the fragment arguments.
 * setPresenter must run before onActivityCreated, because initView hands the presenter to the
 * adapter. onResume wires up pull-to-refresh, load-more and retry from the empty or error view.
 * onPause makes the presenter drop the requests it still has pending.
 */
package com.jalvevel.med.my.eda;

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
import com.jalvevel.med.binding.EdaBinding;
import com.jalvevel.med.eda.data.bean.EDADetailResDto;
import com.jalvevel.med.eda.main.EDADetailActivity;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.my.data.bean.MyEdaListResDto;
import com.jalvevel.med.utils.ToastUtils;
import com.jalvevel.med.view.SwipeItemLayout;
import com.jalvevel.med.view.SynExceptionLayout;

import java.util.List;

/**
 * View for one user's eDA list. The first load comes when the fragment is first not hidden, at
 * onActivityCreated or in onHiddenChanged, and the presenter is attached from outside through
 * setPresenter.
 */
public class UserEdaFragment extends BaseFragment implements UserEdaContract.UserEdaView{


    private static final String ARG_USER_ID = "ARG_USER_ID";

    /**
     * Stays true until the first page has been requested, so later show events do not reload the
     * list.
     */
    private boolean isFirstIn = true;

    /**
     * Stays null when the fragment has no arguments.
     */
    private Long userId;

    private EdaBinding mBinding;
    private UserEdaAdapter mAdapter;

    private UserEdaContract.UserEdaPresenterContract mPresenter;

    /**
     * Stores the id in the arguments so it survives recreation. putLong unboxes userId, so a null
     * id throws here.
     */
    public static UserEdaFragment newInstance(Long userId){

        UserEdaFragment myEdaFragment = new UserEdaFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_USER_ID,userId);
        myEdaFragment.setArguments(args);
        return myEdaFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getArguments() != null){
            userId = getArguments().getLong(ARG_USER_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_eda,container,false);
        // Attaches a binding to the view that was just inflated.
        mBinding = DataBindingUtil.bind(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        // UserEdaActivity only adds the fragment and never shows or hides it, so the first page of
        // a fragment that is not hidden is requested here.
        onHiddenChanged(isHidden());
    }

    private void initView() {

        mBinding.recyclerView.setHasFixedSize(true);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        // The adapter keeps whatever presenter is set at this moment and uses it for row bindings
        // and deletes.
        mAdapter = new UserEdaAdapter(mActivity,mPresenter);

        mBinding.recyclerView.setAdapter(mAdapter);

        mBinding.recyclerView.addOnItemTouchListener(
                new SwipeItemLayout.SwipeItemTouchListener(getContext()));

        // The action button shows only while the list scrolls down (dy > 0). It hides on any
        // upward or zero move, for example dy = -5 or dy = 0.
        mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if(dy > 0){
                    mBinding.actionButton.setVisibility(View.VISIBLE);
                }else{
                    mBinding.actionButton.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Used both for the first load and for retry from the empty or error view.
     */
    private void initData() {

        mPresenter.loadFirstPage(mActivity,userId);
    }

    @Override
    public void setPresenter(UserEdaContract.UserEdaPresenterContract presenter) {

        mPresenter = presenter;
    }

    @Override
    public void showData(List<MyEdaListResDto> data) {
        mAdapter.setItems(data);
    }

    @Override
    public void showRefreshData(List<MyEdaListResDto> data) {
        mAdapter.setItems(data);
        // Ends the pull-to-refresh state so the list can be refreshed again.
        mBinding.recyclerView.refreshComplete();
    }

    @Override
    public void showLoadMoreData(List<MyEdaListResDto> data) {
        mAdapter.setItems(data);
        // Ends the load-more state so another page can be requested. The presenter calls this on
        // failure as well.
        mBinding.recyclerView.loadMoreComplete();
    }

    @Override
    public void showError(String errorMsg) {

        ToastUtils.showToast(mActivity,errorMsg);
    }

    @Override
    public void showLoginPage() {

        mActivity.startActivity(new Intent(mActivity, LoginWithVerifyCodeActivity.class));
        // Finishing the host activity keeps Back from returning to this list.
        mActivity.finish();
    }

    @Override
    public void refreshUi(List<MyEdaListResDto> items) {
        mAdapter.setItems(items);
    }

    @Override
    public void showPublishItemPage(EDADetailResDto item, int official, Integer collectStatus) {

        Intent intent = new Intent(mActivity, EDADetailActivity.class);
        // EDADetailActivity reads these extras under these keys.
        intent.putExtra("OFFICIAL_FLAG",official);
        intent.putExtra("EDA_DETAIL",item);
        intent.putExtra("COLLECT_STATUS",collectStatus);
        mActivity.startActivity(intent);
    }

    @Override
    public void showTopItem() {

        mBinding.recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void showEmptyPage() {

        mBinding.exceptionLayout.showEmptyView(true);
    }

    @Override
    public void showErrorPage() {

        mBinding.exceptionLayout.showErrorView(true);
    }

    @Override
    public void onResume() {
        super.onResume();

        mBinding.setPresenter(mPresenter);

        // This listener is set again on every resume, replacing the previous one.
        mBinding.recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPresenter.refresh(mActivity,userId);
                // Ends the refresh state right after the request is sent. showRefreshData ends it
                // again on success.
                mBinding.recyclerView.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                mPresenter.loadMore(mActivity,userId);
            }
        });

        mBinding.exceptionLayout.setOnSynExceptionListaner(new SynExceptionLayout.SynExceptionListener() {
            @Override
            public void onSynExceptionListener(int which) {

                // The empty view and the error view both retry the same way: hide the exception
                // view, then reload the first page. Other values are ignored.
                switch(which){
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
    public void onPause() {
        super.onPause();

        // Clears the presenter's subscriptions, so replies to requests still in flight no longer
        // reach this view.
        mPresenter.onStop();
    }

    //首次加载依赖该方法
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // onHiddenChanged fires only on show or hide changes; onActivityCreated also calls it.
        // isFirstIn limits the first-page load to the first time the fragment is not hidden.
        if(!hidden){

            if(isFirstIn){

                initData();
                isFirstIn = false;
            }

        }
    }

}
