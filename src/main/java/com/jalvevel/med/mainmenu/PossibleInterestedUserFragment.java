/*
 * Shows a followee list for the user id in its arguments, in a pull-to-refresh XRecyclerView, and
 * acts as the view half of a FolloweeContractPresenter. The presenter arrives through setPresenter
 * and must be set before onActivityCreated, because initView hands it to FolloweeListAdapter and
 * initData at once asks it to load followees. The presenter answers through the show* methods.
 * List results go to the adapter, failures switch the SynExceptionLayout to an error or empty
 * view, and navigation methods start other activities. Pull-to-refresh calls refreshFollowees, and
 * an unfollow goes through a confirm dialog before sendFollowChange.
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
import com.jalvevel.med.binding.UserFocusListBinding;
import com.jalvevel.med.information.data.bean.ChangeFollowerReqDto;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.my.data.bean.MyFolloweeResDto;
import com.jalvevel.med.my.home.FolloweeListAdapter;
import com.jalvevel.med.my.home.FolloweeContract.FolloweeContractPresenter;
import com.jalvevel.med.my.home.FolloweeContract.FolloweeContractView;
import com.jalvevel.med.my.home.OthersHomeActivity;
import com.jalvevel.med.my.home.SelfHomeActivity;
import com.jalvevel.med.utils.ToastUtils;
import com.jalvevel.med.view.CommonAlertDialog;
import com.jalvevel.med.view.SynExceptionLayout;

import java.util.List;

public class PossibleInterestedUserFragment extends BaseFragment implements FolloweeContractView {

    /**
     * Bundle key under which newInstance stores the user id and onCreate reads it back.
     */
    private static final String ARG_USER_ID = "ARG_USER_ID";

    /**
     * Stays null when the fragment has no arguments; otherwise it holds the stored id, or 0 if the
     * key is absent, since Bundle.getLong defaults to 0.
     */
    private Long mUserId;
    private UserFocusListBinding mBinding;
    private FolloweeContractPresenter mPresenter;
    private FolloweeListAdapter mAdapter;

    /**
     * Keeps the id in the arguments Bundle, which the framework restores when it recreates the
     * fragment. putLong unboxes the Long, so a null id throws NullPointerException here.
     */
    public static PossibleInterestedUserFragment newInstance(Long id) {
        PossibleInterestedUserFragment fragment = new PossibleInterestedUserFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_USER_ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.mUserId = getArguments().getLong(ARG_USER_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_focus_list, container, false);
        // bind attaches the generated binding to the view already inflated above; later methods
        // reach the list, the button and the exception layout only through this binding.
        mBinding = (UserFocusListBinding) DataBindingUtil.bind(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView runs first so that mAdapter exists before any result from initData reaches
        // showData.
        initView();
        initData();
    }

    private void initView() {
        mBinding.focusRecyclerView.setHasFixedSize(true);
        mBinding.focusRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter receives mPresenter as it is at this moment, so setPresenter must already
        // have been called.
        mAdapter = new FolloweeListAdapter(mPresenter, mActivity);
        mBinding.focusRecyclerView.setAdapter(mAdapter);
    }

    private void initData() {
        // First load; the exception-layout listener in onResume calls this again to reload.
        mPresenter.loadFollowees(mActivity, mUserId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Exposes the presenter to the layout's data-binding expressions as its handler.
        mBinding.setHandler(mPresenter);
        // The loading listener is set again on every resume. Only pull-to-refresh does work; its
        // result returns through showrefreshData, which closes the header with refreshComplete.
        mBinding.focusRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPresenter.refreshFollowees(mActivity, mUserId);
            }

            @Override
            public void onLoadMore() {

            }
        });
        mBinding.focusRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The back-to-top button shows while the list moves down (dy > 0). It hides on upward scrolls
                // and on dy == 0.
                if (dy > 0) {
                    mBinding.backToTopButton.setVisibility(View.VISIBLE);
                } else {
                    mBinding.backToTopButton.setVisibility(View.GONE);
                }
            }
        });
        // 网络异常
        mBinding.synExceptionLayout.setOnSynExceptionListaner(new SynExceptionLayout.SynExceptionListener() {

            @Override
            public void onSynExceptionListener(int state) {
                // Only TYPE_EMPTY and TYPE_ERROR trigger a reload, and the exception view is
                // hidden before the request starts. Any other state passes through the switch with
                // no action.
                switch (state) {
                    case SynExceptionLayout.TYPE_EMPTY:
                    case SynExceptionLayout.TYPE_ERROR:
                        mBinding.synExceptionLayout.hideExceptionView();
                        initData();
                        break;
                }
            }
        });
    }

    @Override
    public void setPresenter(FolloweeContractPresenter presenter) {
        // The only place mPresenter is assigned; every other method dereferences it.
        mPresenter = presenter;
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showToast(mActivity, msg);
    }

    @Override
    public void showLoginPage() {
        // Opens the verification-code login and finishes the host activity, so Back does not
        // return to this list.
        mActivity.startActivity(new Intent(mActivity, LoginWithVerifyCodeActivity.class));
        mActivity.finish();
    }

    @Override
    public void showData(List<MyFolloweeResDto> myFocusUserList) {
        // Hands the whole list to the adapter. The three data methods differ only in which
        // XRecyclerView indicator they close afterwards.
        mAdapter.setItems(myFocusUserList);
    }

    @Override
    public void showMoreData(List<MyFolloweeResDto> myFocusUserList) {
        mAdapter.setItems(myFocusUserList);
        // Ends XRecyclerView's load-more footer state so another load can start.
        mBinding.focusRecyclerView.loadMoreComplete();
    }

    @Override
    public void showrefreshData(List<MyFolloweeResDto> myFocusUserList) {
        mAdapter.setItems(myFocusUserList);
        // Closes the pull-to-refresh header that onRefresh started.
        mBinding.focusRecyclerView.refreshComplete();
    }

    @Override
    public void showBackToTopPage() {
        mBinding.focusRecyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void showUserSelfHomePage(Long userId) {
        Intent intent = new Intent(mActivity, SelfHomeActivity.class);
        mActivity.startActivity(intent);
    }

    @Override
    public void showUserPage(Long userId) {
        Intent intent = new Intent(mActivity, OthersHomeActivity.class);
        // The id travels under the "USER_ID" extra key, the same key RDFragment uses for its user
        // id.
        intent.putExtra("USER_ID", userId);
        mActivity.startActivity(intent);
    }

    @Override
    public void showErrorPage() {
        // Switches the layout to its error state; the listener set in onResume reloads when the
        // layout reports TYPE_ERROR.
        mBinding.synExceptionLayout.showErrorView(true);
    }

    @Override
    public void showEmptyPage() {
        mBinding.synExceptionLayout.showEmptyView(true);
    }

    @Override
    public void showHintDialog(final ChangeFollowerReqDto request, final int position) {
        // Looks for a dialog already added under this tag, for example one the child
        // FragmentManager restored after recreation. A found dialog is shown again as it is,
        // without new listeners.
        CommonAlertDialog dialog = (CommonAlertDialog) getChildFragmentManager().findFragmentByTag("userFocusListFragment");
        if (dialog == null) {
            dialog = CommonAlertDialog.newInstance(getString(R.string.yz_cancel_foucs_hint), getString(R.string.yz_hint_confirm_txt), getString(R.string.yz_hint_cancel_txt), null);
            // The copy is needed because dialog is reassigned above, and anonymous classes can
            // capture only effectively final locals.
            final CommonAlertDialog finalDialog = dialog;
            dialog.setDismissListener(new CommonAlertDialog.OnDismissClickListener() {
                @Override
                public void onDismiss(View view) {
                    finalDialog.dismiss();
                }
            });
            dialog.setConfirmCancelListener(new CommonAlertDialog.OnConfirmCancelListener() {
                @Override
                public void onConfirm(View view) {
                    // The dialog is dismissed first; request and position then pass unchanged from
                    // showHintDialog's arguments to the presenter.
                    finalDialog.dismiss();
                    mPresenter.sendFollowChange(mActivity, request, position);
                }

                @Override
                public void onCancel(View view) {
                    finalDialog.dismiss();
                }
            });
        }
        // Shows the dialog under the same tag the lookup above uses, so a later call finds this
        // instance.
        dialog.show(getChildFragmentManager(), "userFocusListFragment");
    }
}
