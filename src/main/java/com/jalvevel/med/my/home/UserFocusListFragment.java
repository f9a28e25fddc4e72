/*
 * Shows the users someone follows in a pull-to-refresh list and passes every action to a
 * FolloweeContract presenter, which replies through the show callbacks. setPresenter must run
 * before onActivityCreated, because initView gives the presenter to the adapter and initData uses
 * it for the first load. The user id moves from newInstance through the arguments to onCreate and
 * is sent with each load, refresh and load-more. Refresh and load-more replies also stop the
 * list's indicator, and an error or empty result appears in the exception layout, where a tap
 * reloads.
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
import com.jalvevel.med.binding.UserFocusListBinding;
import com.jalvevel.med.information.data.bean.ChangeFollowerReqDto;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.my.data.bean.MyFolloweeResDto;
import com.jalvevel.med.utils.ToastUtils;
import com.jalvevel.med.view.CommonAlertDialog;
import com.jalvevel.med.view.SynExceptionLayout;

import java.util.List;

/**
 * Fragment 用户关注列表
 */

public class UserFocusListFragment extends BaseFragment implements FolloweeContract.FolloweeContractView {

    /**
     * Arguments key that newInstance writes and onCreate reads.
     */
    private static final String ARG_USER_ID = "ARG_USER_ID";
    private UserFocusListBinding mBinding;
    private FolloweeContract.FolloweeContractPresenter mPresenter;
    private FolloweeListAdapter mAdapter;
    /**
     * Stays null when there are no arguments, and in that case null is what each presenter request
     * receives.
     */
    private Long mUserId;


    /**
     * Storing the id in the arguments keeps it when the system re-creates the fragment; a null
     * userId throws, because putLong unboxes it.
     */
    public static UserFocusListFragment newInstance(Long userId) {
        UserFocusListFragment fragment = new UserFocusListFragment();//创建fragment的工厂方法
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
        View view = inflater.inflate(R.layout.fragment_user_focus_list, container, false);
        // Binds the inflated view so the list, the back-to-top button and the exception layout can
        // be reached through mBinding.
        mBinding = DataBindingUtil.bind(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter must exist before loading starts, because showData writes into it.
        initView();
        initData();
    }

    private void initView() {
        mBinding.focusRecyclerView.setHasFixedSize(true);
        mBinding.focusRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // Row actions reach the presenter through the adapter; mPresenter is still null here if
        // setPresenter has not been called.
        mAdapter = new FolloweeListAdapter(mPresenter,mActivity);
        mBinding.focusRecyclerView.setAdapter(mAdapter);
    }

    private void initData() {
        mPresenter.loadFollowees(mActivity, mUserId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Makes the presenter the handler for the layout's bindings.
        mBinding.setHandler(mPresenter);
        //刷新，加载更多的数据
        mBinding.focusRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {//刷新
                mPresenter.refreshFollowees(mActivity, mUserId);
            }

            @Override
            public void onLoadMore() {//加载更多
                mPresenter.loadMoreFollowees(mActivity, mUserId);

            }
        });
        //监听列表滚动
        mBinding.focusRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A downward step shows the button and an upward or zero step hides it; for
                // example, dy = 8 shows it and dy = 0 hides it.
                if (dy > 0) {
                    mBinding.backToTopButton.setVisibility(View.VISIBLE);
                } else {
                    mBinding.backToTopButton.setVisibility(View.GONE);
                }
            }
        });
        //重新刷新数据
        mBinding.synExceptionLayout.setOnSynExceptionListaner(new SynExceptionLayout.SynExceptionListener() {
            @Override
            public void onSynExceptionListener(int type) {
                // The empty and error views both hide themselves and then repeat the first load;
                // any other type is ignored.
                switch (type) {
                    case SynExceptionLayout.TYPE_EMPTY:
                    case SynExceptionLayout.TYPE_ERROR:
                        mBinding.synExceptionLayout.hideExceptionView();
                        initData();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void setPresenter(FolloweeContract.FolloweeContractPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showError(String error) {
        ToastUtils.showToast(mActivity, error);
    }

    @Override
    public void showLoginPage() {
        mActivity.startActivity(new Intent(mActivity, LoginWithVerifyCodeActivity.class));
        // The host activity is finished once login starts, so Back does not return to this list.
        mActivity.finish();
    }

    @Override
    public void showData(List<MyFolloweeResDto> data) {
        // The first page goes to the adapter with no indicator to stop.
        mAdapter.setItems(data);
    }

    @Override
    public void showMoreData(List<MyFolloweeResDto> data) {
        mAdapter.setItems(data);
        // Closes the load-more round and ends the footer indicator.
        mBinding.focusRecyclerView.loadMoreComplete();
    }

    @Override
    public void showrefreshData(List<MyFolloweeResDto> data) {
        mAdapter.setItems(data);
        // Ends the pull-down indicator after the items are set.
        mBinding.focusRecyclerView.refreshComplete();
    }

    @Override
    public void showBackToTopPage() {
        mBinding.focusRecyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void showUserSelfHomePage(Long userId) {
        // Starts the own home page with no extras.
        Intent intent = new Intent(mActivity, SelfHomeActivity.class);
        mActivity.startActivity(intent);
    }

    @Override
    public void showUserPage(Long userId) {
        Intent intent = new Intent(mActivity, OthersHomeActivity.class);
        // The id goes under USER_ID, the key that the tabs activity also reads its id from.
        intent.putExtra("USER_ID", userId);
        mActivity.startActivity(intent);
    }

    @Override
    public void showErrorPage() {
        // Shown in the exception layout, and a tap on it is handled by the listener from onResume.
        mBinding.synExceptionLayout.showErrorView(true);
    }

    @Override
    public void showEmptyPage() {
        mBinding.synExceptionLayout.showEmptyView(true);
    }

    @Override
    public void showHintDialog(final ChangeFollowerReqDto reqDto, final int position) {
        // Reuses a dialog that has already been added under this tag in the child fragment
        // manager, so repeated requests do not open several at once.
        CommonAlertDialog dialog = (CommonAlertDialog) getChildFragmentManager()
                .findFragmentByTag("userFocusListFragment");
        // Texts and listeners are set only when the dialog is newly created.
        if (dialog == null) {
            dialog = CommonAlertDialog.newInstance(getString(R.string.yz_cancel_foucs_hint),
                    getString(R.string.yz_hint_confirm_txt),
                    getString(R.string.yz_hint_cancel_txt), null);
            // Final reference so the listeners can dismiss this dialog.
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
                    // The dialog is closed first, and then the presenter gets the change request
                    // with its row position.
                    mPresenter.sendFollowChange(mActivity, reqDto, position);
                }

                @Override
                public void onCancel(View view) {
                    dialogRef.dismiss();
                }
            });
        }
        // Uses the same tag that the lookup above searches for.
        dialog.show(getChildFragmentManager(), "userFocusListFragment");
    }
}
