/*
 * Shows the history list the presenter supplies and carries out the view side of the contract:
 * filling the adapter, opening the login, detail or info screens, and showing empty or error
 * states. initView, initData, onPause and onResume all use the presenter, so setPresenter must
 * have been called before any of them. onPause stops the presenter's pending requests. onResume
 * rebinds the presenter as the layout's handler and wires the error page's retry to reset the
 * layout and reload. Scrolling down shows the clear button, and any other scroll hides it.
 */
package com.jalvevel.med.my.footprint;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.FragmentUserFootprintBinding;
import com.jalvevel.med.eda.data.bean.EDADetailResDto;
import com.jalvevel.med.eda.main.EDADetailActivity;
import com.jalvevel.med.information.InformationDetailActivity;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.my.data.bean.MyFootprintBean;
import com.jalvevel.med.utils.ToastUtils;
import com.jalvevel.med.view.FootprintDecoration;
import com.jalvevel.med.view.SwipeItemLayout;
import com.jalvevel.med.view.SynExceptionLayout;

import java.util.List;

/**
 * 我的 - 浏览历史 碎片
 */

public class UserFootprintFragment extends BaseFragment implements FootprintContract.FootprintView {

    private FragmentUserFootprintBinding mBinding;
    private FootprintAdapter mAdapter;
    private FootprintDecoration mDecoration;
    /**
     * Set only through setPresenter and null until then.
     */
    private FootprintContract.FootprintPresenter mPresenter;

    public static UserFootprintFragment newInstance() {
        return new UserFootprintFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the presenter's subscriptions, so a load or delete still running when the screen
        // pauses never calls back, and resuming does not request it again.
        mPresenter.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_user_footprint, container, false);
        // Binds the root that was already inflated, so the binding and the returned view are the
        // same hierarchy.
        mBinding = DataBindingUtil.bind(root);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
    }

    private void initView(){
        mBinding.footprintList.setHasFixedSize(true);
        mBinding.footprintList.setLayoutManager(new LinearLayoutManager(mActivity));

        // The adapter keeps mPresenter as it is at this moment, so the presenter has to be set
        // before this line.
        mAdapter = new FootprintAdapter(mPresenter, mActivity);
        mBinding.footprintList.setAdapter(mAdapter);
        mBinding.footprintList.addOnItemTouchListener(new SwipeItemLayout.SwipeItemTouchListener(mActivity));
        mBinding.footprintList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A downward scroll (dy > 0) shows the clear button, and zero or upward dy hides
                // it; for example, the dy of 0 reported after a layout pass also hides it.
                if (dy > 0) {
                    mBinding.clearButton.setVisibility(View.VISIBLE);
                } else {
                    mBinding.clearButton.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initData(){
        mPresenter.loadFootprints(mActivity);
    }

    @Override
    public void setPresenter(FootprintContract.FootprintPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void showData(List<MyFootprintBean> footprints) {
        // The decoration is given the same list object that the adapter displays.
        mDecoration = new FootprintDecoration(mActivity, footprints);
        mBinding.footprintList.addItemDecoration(mDecoration);
        mAdapter.setFootprints(footprints);
    }

    public void clearData(List<MyFootprintBean> footprints){
        mAdapter.setFootprints(footprints);
    }

    @Override
    public void showLoginPage() {
        mActivity.startActivity(new Intent(mActivity, LoginWithVerifyCodeActivity.class));
        // Finishing the host activity after starting login means going back from login does not
        // return here.
        mActivity.finish();
    }

    @Override
    public void showError(String error) {
        ToastUtils.show(mActivity, error);
    }

    @Override
    public void refreshUi(List<MyFootprintBean> footprints) {
        mAdapter.setFootprints(footprints);
    }

    @Override
    public void showPublishItemPage(EDADetailResDto edaDetail, Integer official, Integer collectStatus) {
        Intent intent = new Intent(mActivity, EDADetailActivity.class);
        intent.putExtra("OFFICIAL_FLAG", official);
        intent.putExtra("COLLECT_STATUS", collectStatus);
        intent.putExtra("EDA_DETAIL", edaDetail);
        mActivity.startActivity(intent);
    }

    @Override
    public void showTopItem() {
        // Reached through the presenter's scrollToTop; it smooth-scrolls to the first row.
        mBinding.footprintList.smoothScrollToPosition(0);
    }

    @Override
    public void showMedInfoPage(MyFootprintBean footprint) {
        Intent intent = new Intent(mActivity, InformationDetailActivity.class);
        intent.putExtra("INFORMATION_DETAIL_TITLE",footprint.getTitle());
        intent.putExtra("INFORMATION_ID", footprint.getFkId());
        intent.putExtra("USER_ID", footprint.getUserId());
        mActivity.startActivity(intent);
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
    public void onResume(){
        super.onResume();
        // Rebound on every resume so the layout's bound click handlers reach the current
        // presenter.
        mBinding.setHandler(mPresenter);
        mBinding.exceptionLayout.setOnSynExceptionListaner(new SynExceptionLayout.SynExceptionListener() {
            @Override
            public void onSynExceptionListener(int code) {
                // Only the error type triggers a retry, which resets the layout and then requests
                // the list again; other codes are ignored.
                switch (code) {
                    case SynExceptionLayout.TYPE_ERROR:
                        mBinding.exceptionLayout.reset();
                        initData();
                        break;
                }
            }
        });
    }

}
