/*
 * Hosts a user's course list with paging and a retry path. A presenter supplied through
 * setPresenter does all loading, and this view shows a list or a placeholder and opens other
 * screens for its callbacks. Nothing loads when the view is created: the first load waits until
 * the fragment is first shown through onHiddenChanged. Scrolling to the end asks for the next
 * page. Tapping retry on the status layout reloads from the stored user id. mPresenter must be set
 * before onViewCreated, because the adapter captures it then.
 */
package com.jalvevel.med.my.live;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.FragmentManageMedicineInfoBinding;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.mainmenu.BailActivity;
import com.jalvevel.med.mainmenu.live.CreateCourseActivity;
import com.jalvevel.med.my.certificate.UserVerifyActivity;
import com.jalvevel.med.my.data.bean.SelfHomeCourseResDto;
import com.jalvevel.med.utils.SpUtils;
import com.jalvevel.med.utils.ToastUtils;
import com.jalvevel.med.view.SynExceptionLayout;

import java.util.List;

public class ManageMedicineInfoFragment extends BaseFragment implements UserLiveContract.UserLiveView {

    private FragmentManageMedicineInfoBinding mBinding;
    private UserLiveAdapter mAdapter;
    private UserLiveContract.UserLivePresenter mPresenter;
    /**
     * Guards the one-time initial load in onHiddenChanged. It is cleared after the first time the
     * fragment becomes visible.
     */
    private boolean isFirstIn = true;
    /**
     * Read from shared preferences in initData and reused by onLoadMore. It stays null until the
     * first initData call.
     */
    private Long userId;

    public static ManageMedicineInfoFragment newInstance() {
        return new ManageMedicineInfoFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_manage_medicine_info, container, false));
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        iniView();
    }

    private void iniView(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        mBinding.recyclerView.setLayoutManager(layoutManager);
        // The adapter keeps the presenter reference held at this moment, so setPresenter has to
        // run before the view is created.
        mAdapter = new UserLiveAdapter(getContext(), mPresenter);
        mBinding.recyclerView.setAdapter(mAdapter);
    }

    private void initData(){
        // Falls back to 0L when no USER_ID was stored. The cast relies on SpUtils returning the
        // same Long type as the default value.
        userId = (Long) SpUtils.get(mActivity, "USER_ID", 0L);
        mPresenter.loadCourses(mActivity, userId);
    }

    @Override
    public void setPresenter(UserLiveContract.UserLivePresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showData(List<SelfHomeCourseResDto> mList) {
        // manageLayout is the no-data placeholder, the mirror of showNullDataPage. Each call shows
        // exactly one of the placeholder and the list.
        mBinding.manageLayout.setVisibility(View.GONE);
        mBinding.recyclerView.setVisibility(View.VISIBLE);
        mAdapter.setItems(mList);
    }

    @Override
    public void showLoadMoreData(List<SelfHomeCourseResDto> mList) {
        mAdapter.setItems(mList);
        // Ends the XRecyclerView load-more indicator that onLoadMore started, so the next scroll
        // to the end can trigger another page.
        mBinding.recyclerView.loadMoreComplete();
    }

    @Override
    public void showBailPage() {
        mActivity.startActivity(new Intent(mActivity, BailActivity.class));
    }

    @Override
    public void showReportManagePage() {

    }

    public void showLoginPage() {
        mActivity.startActivity(new Intent(mActivity, LoginWithVerifyCodeActivity.class));
        // Finishing the host activity keeps the back key from returning to this screen after
        // login.
        mActivity.finish();
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtils.show(mActivity, msg);
    }

    @Override
    public void showNullDataPage() {
        mBinding.manageLayout.setVisibility(View.VISIBLE);
        mBinding.recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showErrorPage() {
        mBinding.statusLayout.showErrorView(true);
    }

    @Override
    public void showVerifyPage() {
        mActivity.startActivity(new Intent(mActivity, UserVerifyActivity.class));
    }

    @Override
    public void showCreateLivePage() {
        mActivity.startActivity(new Intent(mActivity, CreateCourseActivity.class));
    }

    @Override
    public void showDistributionDetailPage() {

    }

    public void showLongErrorMsg(String msg) {
        ToastUtils.showLong(mActivity, msg);
    }

    @Override
    public void showCourseDetailPage(Class activityClass, long courseId, long userId) {
        Intent intent = new Intent(mActivity, activityClass);
        intent.putExtra("LIVE_ID", courseId);
        intent.putExtra("USER_ID", userId);
        mActivity.startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        mBinding.setPresenter(mPresenter);
        // With pull-to-refresh off, load-more is the only gesture that reaches the listener, so
        // onRefresh stays empty.
        mBinding.recyclerView.setPullRefreshEnabled(false);
        // Listeners are registered again on every resume, and each one replaces the last.
        mBinding.recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                mPresenter.loadMoreCourses(mActivity, userId);
            }
        });
        mBinding.statusLayout.setOnSynExceptionListaner(new SynExceptionLayout.SynExceptionListener() {
            @Override
            public void onSynExceptionListener(int errorCode) {
                switch (errorCode) {
                    case SynExceptionLayout.TYPE_EMPTY:
                    case SynExceptionLayout.TYPE_ERROR:
                        mBinding.statusLayout.hideExceptionView();
                        initData();
                        break;
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Tells the presenter to stop whenever the fragment leaves the foreground.
        mPresenter.onStop();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only on the first switch to visible, so hiding and showing the fragment again does
        // not reload the list.
        if(!hidden && isFirstIn){
            initData();
            isFirstIn = false;
        }
    }
}
