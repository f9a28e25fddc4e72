/*
 * Shows a user's fans in a pull-to-refresh list and hands every user action to a
 * MyFolloweeContract presenter, which answers through the show callbacks. The host must call
 * setPresenter before onActivityCreated, because initView gives the presenter to the adapter and
 * initData starts the first load with it. The user id goes from newInstance through the arguments
 * bundle to onCreate, and every load, refresh and load-more request sends it. Refresh and
 * load-more replies also end the list's indicator, and an error or empty result is shown by the
 * exception layout, where a tap reloads the data.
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
import com.jalvevel.med.binding.UserFansListBinding;
import com.jalvevel.med.information.data.bean.ChangeFollowerReqDto;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.my.data.bean.MyFolloweeResDto;
import com.jalvevel.med.utils.ToastUtils;
import com.jalvevel.med.view.CommonAlertDialog;
import com.jalvevel.med.view.SynExceptionLayout;

import java.util.List;

/**
 * Fragment 用户粉丝列表界面
 */

public class UserFansListFragment extends BaseFragment implements MyFolloweeContract.View2 {

    /**
     * Key that newInstance and onCreate both use for the user id in the arguments bundle.
     */
    private static final String ARG_USER_ID = "ARG_USER_ID";
    private UserFansListBinding mBinding;
    private MyFolloweeContract.Presenter mPresenter;
    private FolloweeAdapter mAdapter;
    /**
     * Set in onCreate; it stays null if the fragment has no arguments, and null is then what the
     * presenter receives.
     */
    private Long mUserId;

    /**
     * Factory that puts the id in the arguments so it is still there when the system re-creates
     * the fragment; userId must not be null, because putLong unboxes it.
     */
    public static UserFansListFragment newInstance(Long userId) {
        UserFansListFragment fragment = new UserFansListFragment();//创建fragment的工厂方法
        Bundle args = new Bundle();//创建bundle
        args.putLong(ARG_USER_ID, userId);//存入数据
        fragment.setArguments(args);//设置arguments
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mUserId = getArguments().getLong(ARG_USER_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_fans_list, container, false);
        // Binds the view that was just inflated, so the list, the back-to-top button and the
        // exception layout can be reached through mBinding.
        mBinding = DataBindingUtil.bind(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // View setup has to come first, because the reply to initData reaches mAdapter through
        // showData.
        initView();
        initData();
    }

    private void initView() {
        mBinding.fansRecyclerView.setHasFixedSize(true);
        mBinding.fansRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter also gets the presenter so row actions can reach it; mPresenter is still
        // null here if setPresenter has not been called yet.
        mAdapter = new FolloweeAdapter(mPresenter, mActivity);
        mBinding.fansRecyclerView.setAdapter(mAdapter);
    }

    private void initData() {
        mPresenter.loadFollowees(mActivity, mUserId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Gives the presenter to the layout's bindings as their handler.
        mBinding.setHandler(mPresenter);
        //刷新，加载更多监听
        mBinding.fansRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {//刷新数据
                mPresenter.refreshFollowees(mActivity, mUserId);
            }

            @Override
            public void onLoadMore() {//加载更多数据
                mPresenter.loadMoreFollowees(mActivity, mUserId);
            }
        });
        //向下滚动时显示返回顶部按钮
        mBinding.fansRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any downward scroll step shows the button and any upward or zero step hides it;
                // for example, dy = 12 shows it and dy = -5 hides it.
                if (dy > 0) {
                    mBinding.backToTopButton.setVisibility(View.VISIBLE);
                } else {
                    mBinding.backToTopButton.setVisibility(View.GONE);
                }
            }
        });
        //重新刷新数据
        mBinding.synExceptionLayout.setOnSynExceptionListaner(
                new SynExceptionLayout.SynExceptionListener() {
                    @Override
                    public void onSynExceptionListener(int type) {
                        // The empty view and the error view reload the same way, by hiding the
                        // view and then starting the first load again; other types do nothing.
                        switch (type) {
                            case SynExceptionLayout.TYPE_EMPTY:
                            case SynExceptionLayout.TYPE_ERROR:
                                mBinding.synExceptionLayout.hideExceptionView();
                                initData();//初始化数据
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    @Override
    public void setPresenter(MyFolloweeContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showError(String error) {
        ToastUtils.showToast(mActivity, error);
    }

    @Override
    public void showLoginPage() {
        mActivity.startActivity(new Intent(mActivity, LoginWithVerifyCodeActivity.class));
        // The host is finished after login starts, so pressing Back on the login screen does not
        // come back here.
        mActivity.finish();
    }

    @Override
    public void showData(List<MyFolloweeResDto> data) {
        // The first-load result goes straight to the adapter, and there is no indicator to end.
        mAdapter.setData(data);
    }

    @Override
    public void showMoreData(List<MyFolloweeResDto> data) {
        mAdapter.setData(data);
        // Tells the list that this load-more round is over, which ends its footer indicator.
        mBinding.fansRecyclerView.loadMoreComplete();
    }

    @Override
    public void showrefreshData(List<MyFolloweeResDto> data) {
        mAdapter.setData(data);
        // Ends the pull-down indicator once the new data has been set.
        mBinding.fansRecyclerView.refreshComplete();
    }

    @Override
    public void showBackToTopPage() {
        mBinding.fansRecyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void showUserSelfHomePage(Long userId) {
        // Opens the own home page with no extras on the intent.
        Intent intent = new Intent(mActivity, SelfHomeActivity.class);
        mActivity.startActivity(intent);
    }

    @Override
    public void showUserPage(Long userId) {
        Intent intent = new Intent(mActivity, OthersHomeActivity.class);
        // The id is sent under the USER_ID key, the same key that the tabs activity reads its id
        // from.
        intent.putExtra("USER_ID", userId);
        mActivity.startActivity(intent);
    }

    @Override
    public void showErrorPage() {
        // Both views come from the exception layout, and a tap on either one is handled by the
        // listener set in onResume.
        mBinding.synExceptionLayout.showErrorView(true);
    }

    @Override
    public void showEmptyPage() {
        mBinding.synExceptionLayout.showEmptyView(true);
    }

    @Override
    public void showHintDialog(final ChangeFollowerReqDto reqDto, final int position) {
        // Looks in the child fragment manager for a dialog already added under this tag, so a
        // second request reuses it and does not stack a new one.
        CommonAlertDialog dialog = (CommonAlertDialog) getChildFragmentManager()
                .findFragmentByTag("userFansListFragment");
        // Only a newly created dialog gets its texts and listeners.
        if (dialog == null) {
            dialog = CommonAlertDialog.newInstance(getString(R.string.yz_cancel_foucs_hint),
                    getString(R.string.yz_hint_confirm_txt),
                    getString(R.string.yz_hint_cancel_txt), null);
            // Final copy so the anonymous listeners can refer to the dialog.
            final CommonAlertDialog dialogRef = dialog;
            dialog.setDismissListener(new CommonAlertDialog.OnDismissClickListener() {
                @Override
                public void onDismiss(View view) {
                    dialogRef.dismiss();
                }
            });
            dialog.setConfirmCancelListener(new CommonAlertDialog.OnConfirmCancelListener() {
                @Override
                public void onConfirm(View view) {
                    dialogRef.dismiss();
                    // The dialog closes before the change is sent; the presenter gets the request
                    // and the position of the row it came from.
                    mPresenter.changeFollow(mActivity, reqDto, position);
                }

                @Override
                public void onCancel(View view) {
                    dialogRef.dismiss();
                }
            });
        }
        // Shown under the same tag that the lookup above searches for.
        dialog.show(getChildFragmentManager(), "userFansListFragment");
    }
}
