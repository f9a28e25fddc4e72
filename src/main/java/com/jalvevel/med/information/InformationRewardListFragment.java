/*
 * Shows the paged list of users who rewarded an information item, identified by the id passed in
 * through the fragment arguments. Once the activity is created, the list and adapter are set up
 * and the first load is requested. onResume then wires refresh, load-more, a scroll-driven button
 * and the exception layout's retry handler. The presenter answers through the View2 methods, which
 * replace the adapter's data, show error or empty states, or open user and login pages. A
 * confirmation dialog guards follow changes before they reach the presenter.
 */
package com.jalvevel.med.information;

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
import com.jalvevel.med.binding.InformationRewardListBinding;
import com.jalvevel.med.information.data.bean.ChangeFollowerReqDto;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.my.data.bean.InformationRewardListResDto;
import com.jalvevel.med.my.home.OthersHomeActivity;
import com.jalvevel.med.my.home.SelfHomeActivity;
import com.jalvevel.med.utils.ToastUtils;
import com.jalvevel.med.view.CommonAlertDialog;
import com.jalvevel.med.view.SynExceptionLayout;

import java.util.List;

public class InformationRewardListFragment extends BaseFragment implements RewardListContract.View2 {
    /**
     * Argument key under which newInstance stores the item id; onCreate reads it back with the
     * same key.
     */
    private static final String ARG_MED_INFO_ID ="ARG_MED_INFO_ID";
    private String medInfoId;
    private InformationRewardListBinding mBinding;
    private RewardListAdapter mAdapter;
    private RewardListContract.Presenter mPresenter;
    public InformationRewardListFragment() {
        // Required empty public constructor
    }

    public static InformationRewardListFragment newInstance(String medInfoId) {
        InformationRewardListFragment fragment = new InformationRewardListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_MED_INFO_ID,medInfoId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, medInfoId stays null and is passed as null to every load call.
        if(getArguments() !=null){
            medInfoId =getArguments().getString(ARG_MED_INFO_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_information_reward_list, container, false);
        mBinding = DataBindingUtil.bind(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // initView runs before initData so the adapter exists before any data arrives. Both rely
        // on setPresenter having been called first, because the adapter takes mPresenter when it
        // is built.
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
    }

    private void initView(){
        mBinding.listRecyclerView.setHasFixedSize(true);
        mBinding.listRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter =new RewardListAdapter(mPresenter,mActivity);
        mBinding.listRecyclerView.setAdapter(mAdapter);
    }

    private void initData(){
        mPresenter.loadRewardList(mActivity,medInfoId);
    }

    @Override
    public void onResume() {
        super.onResume();
        mBinding.setListener(mPresenter);
        mBinding.listRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPresenter.refreshRewardList(mActivity,medInfoId);
            }

            @Override
            public void onLoadMore() {
                mPresenter.loadMoreRewardList(mActivity,medInfoId);
            }
        });
        mBinding.listRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // retryButton appears on any downward scroll and hides on upward or zero movement:
                // dy = 10 shows it, while dy = -4 hides it.
                if(dy >0){
                    mBinding.retryButton.setVisibility(View.VISIBLE);
                }else {
                    mBinding.retryButton.setVisibility(View.GONE);
                }
            }
        });
        mBinding.exceptionLayout.setOnSynExceptionListaner(new SynExceptionLayout.SynExceptionListener() {
            @Override
            public void onSynExceptionListener(int type) {
                // Empty and error states both hide the exception view and rerun the initial load
                // with the same id.
                switch (type) {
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
    public void setPresenter(RewardListContract.Presenter presenter) {
        this.mPresenter =presenter;
    }

    @Override
    public void showError(String msg) {
       ToastUtils.show(mActivity,msg);
    }

    @Override
    public void showLoginPage() {
        mActivity.startActivity(new Intent(mActivity, LoginWithVerifyCodeActivity.class));
        mActivity.finish();
    }

    @Override
    public void showData(List<InformationRewardListResDto> items) {
        // All three show methods replace the adapter's data with the presenter's list; the
        // load-more and refresh variants also end the list's loading state.
        mAdapter.setData(items);
    }

    @Override
    public void showMoreData(List<InformationRewardListResDto> items) {
        mAdapter.setData(items);
        mBinding.listRecyclerView.loadMoreComplete();
    }

    @Override
    public void showrefreshData(List<InformationRewardListResDto> items) {
        mAdapter.setData(items);
        mBinding.listRecyclerView.refreshComplete();
    }

    @Override
    public void showBackToTopPage() {
        mBinding.listRecyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void showUserSelfHomePage(Long userId) {
        Intent intent = new Intent(mActivity,SelfHomeActivity.class);
        mActivity.startActivity(intent);
    }

    @Override
    public void showUserPage(Long userId) {
        // Another user's home page gets the id under USER_ID, stored as a Serializable extra
        // because it is a boxed Long.
        Intent intent = new Intent(mActivity, OthersHomeActivity.class);
        intent.putExtra("USER_ID",userId);
        mActivity.startActivity(intent);
    }

    @Override
    public void showErrorPage() {
        // Both the error and empty states pass true to the exception layout, where the main feed
        // fragment passes false.
        mBinding.exceptionLayout.showErrorView(true);
    }

    @Override
    public void showEmptyPage() {
        mBinding.exceptionLayout.showEmptyView(true);
    }

    @Override
    public void showHintDialog(ChangeFollowerReqDto reqDto,int position) {
        // Looks for an attached dialog by tag. Listeners are attached on every call, so a restored
        // dialog gets them too.
        CommonAlertDialog dialog = (CommonAlertDialog) getChildFragmentManager().
                findFragmentByTag("InformationRewardListFragment");
        if (dialog == null) {
            dialog = CommonAlertDialog.newInstance(getString(R.string.yz_cancel_foucs_hint)
                    , getString(R.string.yz_hint_confirm_txt), getString(R.string.yz_hint_cancel_txt), null);
        }
            // Confirm dismisses the dialog before asking the presenter to change the follow state,
            // passing reqDto and the list position through unchanged. Cancel and dismiss only
            // close it.
            CommonAlertDialog finalDialog = dialog;
            dialog.setDismissListener(new CommonAlertDialog.OnDismissClickListener() {
                @Override
                public void onDismiss(View view) {
                    finalDialog.dismiss();
                }
            });
            dialog.setConfirmCancelListener(new CommonAlertDialog.OnConfirmCancelListener() {
                @Override
                public void onConfirm(View view) {
                    finalDialog.dismiss();
                    mPresenter.changeFollower(mActivity,reqDto,position);
                }

                @Override
                public void onCancel(View view) {
                    finalDialog.dismiss();
                }
            });
        // Showing the dialog only when it is not yet added keeps repeated calls from stacking a
        // second copy under the same tag.
        if (!dialog.isAdded()) {
                dialog.show(getChildFragmentManager(), "InformationRewardListFragment");
        }
    }
}
