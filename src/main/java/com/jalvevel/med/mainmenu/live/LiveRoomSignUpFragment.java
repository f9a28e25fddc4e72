/*
 * Shows one live room's sign-up list in a paging XRecyclerView. The live id travels from
 * newInstance through the arguments into onCreate. setPresenter must come first, since initView
 * gives mPresenter to the adapter and initData requests the first page. Refresh and load-more go
 * to the presenter, which replies through showData, showrefreshData or showMoreData. Unlike the
 * reward list screen, opening a home page here also finishes the host activity.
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
import com.jalvevel.med.binding.LiveRoomSignUpBinding;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.mainmenu.data.bean.LiveRoomSignUpNumResDto;
import com.jalvevel.med.my.home.OthersHomeActivity;
import com.jalvevel.med.my.home.SelfHomeActivity;
import com.jalvevel.med.utils.ToastUtils;
import com.jalvevel.med.view.SynExceptionLayout;

import java.util.List;

/**
 *
 * 报名信息
 */

public class LiveRoomSignUpFragment extends BaseFragment implements SignUpListContract.SignUpListView{

    //直播间id
    private static final String ARG_LIVE_ID = "ARG_LIVE_ID";

    /**
     * Null until setPresenter runs. initView and initData dereference it during onActivityCreated.
     */
    private SignUpListContract.SignUpListPresenter mPresenter;

    private SignUpListAdapter mAdapter;
    private LiveRoomSignUpBinding mBinding;
    /**
     * Null only when no arguments exist; otherwise it holds the stored id, or 0 if the key is
     * absent.
     */
    private Long liveId;

    public static LiveRoomSignUpFragment newInstance(Long liveId){
        LiveRoomSignUpFragment fragment = new LiveRoomSignUpFragment();
        Bundle args = new Bundle();
        // putLong unboxes liveId, so a null id throws here, before the fragment exists.
        args.putLong(ARG_LIVE_ID, liveId);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null){
            liveId = getArguments().getLong(ARG_LIVE_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                         Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_room_sign_up, container,false);
        // bind reuses the view just inflated rather than inflating the layout again.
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
        // The adapter keeps the presenter it is given now; a later setPresenter call does not
        // update it.
        mAdapter = new SignUpListAdapter(mPresenter, mActivity);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mBinding.recyclerView.setHasFixedSize(false);
        mBinding.recyclerView.setAdapter(mAdapter);
    }

    private void initData() {
        mPresenter.loadSignUpList(mActivity, liveId);
    }

    @Override
    public void setPresenter(SignUpListContract.SignUpListPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // With an empty switch, every status from the exception layout is ignored.
        mBinding.exceptionLayout.setOnSynExceptionListaner(new SynExceptionLayout.SynExceptionListener() {
            @Override
            public void onSynExceptionListener(int status) {
                switch (status) {
                }
            }
        });
        mBinding.setPresenter(mPresenter);
        // setLoadingListener replaces the previous listener on each resume. Both gestures reuse
        // the liveId read in onCreate.
        mBinding.recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPresenter.refreshSignUps(mActivity, liveId);
            }

            @Override
            public void onLoadMore() {
                mPresenter.loadMoreSignUps(mActivity, liveId);
            }
        });

        // Each onResume adds one more scroll listener, because addOnScrollListener does not
        // replace earlier ones.
        mBinding.recyclerView.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    public void onScrollStateChanged ( RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }
                    public void onScrolled (RecyclerView recyclerView, int dx, int dy){
                        super.onScrolled(recyclerView, dx, dy);
                        // Only positive dy shows actionButton; zero or negative dy hides it.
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
        // The host is finished, so backing out of login does not return to this list.
        mActivity.finish();
    }

    @Override
    public void showData(List<LiveRoomSignUpNumResDto> mainData) {
        // The list is handed to setSignUpList as is, so page merging for load-more is left to the
        // presenter.
        mAdapter.setSignUpList(mainData);
    }

    @Override
    public void showMoreData(List<LiveRoomSignUpNumResDto> mainData) {
        mAdapter.setSignUpList(mainData);
        mBinding.recyclerView.loadMoreComplete();
    }

    @Override
    public void showrefreshData(List<LiveRoomSignUpNumResDto> mainData) {
        mAdapter.setSignUpList(mainData);
        // refreshComplete ends the pull-to-refresh header state, as loadMoreComplete does for the
        // footer above.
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
        // Finishing after starting the home page removes the sign-up screen from the back stack.
        mActivity.finish();
    }

    @Override
    public void showUserHomePage(Long userId) {
        Intent intent = new Intent(mActivity, OthersHomeActivity.class);
        // Long is Serializable, so this stores the id through the Serializable overload of
        // putExtra.
        intent.putExtra("USER_ID", userId);
        mActivity.startActivity(intent);
        mActivity.finish();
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
