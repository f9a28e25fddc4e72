/*
 * View half of the distribution screen. It renders the presenter's lists in a data-bound
 * RecyclerView, shows the total, toasts errors, and starts the login, detail and rules screens.
 * setPresenter must run before onActivityCreated, because initView hands the presenter to the
 * adapter and initData calls loadData on it. Load-more comes from the XRecyclerView listener set
 * in onResume, with pull-to-refresh turned off. onPause stops the presenter's pending requests.
 */
package com.jalvevel.med.my.distribution;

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
import com.jalvevel.med.binding.DistributionBinding;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.my.data.bean.MyDistributionItemBean;
import com.jalvevel.med.my.setting.AgreementActivity;
import com.jalvevel.med.utils.ToastUtils;

import java.util.List;

public class UserDistributionFragment extends BaseFragment implements DistributionContract.View2 {

    private DistributionContract.Presenter mPresenter;
    private DistributionAdapter mAdapter;
    private DistributionBinding mBinding;

    public static UserDistributionFragment newInstance() {
        return new UserDistributionFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_user_distribution, container, false);
        // Binds the already inflated root instead of inflating through DataBindingUtil.
        mBinding = DataBindingUtil.bind(root);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter must exist before loadData, whose result arrives through showData.
        initView();
        initData();
    }

    private void initData() {
        mPresenter.loadData(getContext());
    }

    private void initView() {
        mBinding.recyclerView.setHasFixedSize(true);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new DistributionAdapter(mPresenter);
        mBinding.recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void setPresenter(DistributionContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showData(List<MyDistributionItemBean> data) {
        mAdapter.setItems(data);
    }

    @Override
    public void showMoreData(List<MyDistributionItemBean> data) {
        mAdapter.setItems(data);
        // Ends the footer's loading state. The presenter calls this even for an empty page or
        // after onError.
        mBinding.recyclerView.loadMoreComplete();
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtils.show(mActivity, msg);
    }

    @Override
    public void showLoginPage() {
        Intent intent = new Intent(mActivity, LoginWithVerifyCodeActivity.class);
        mActivity.startActivity(intent);
        // Finishing the host activity removes this screen from the back stack.
        mActivity.finish();
    }

    @Override
    public void showCourseDetailPage(Class cls, Long liveId, Long userId) {
        Intent intent = new Intent(mActivity, cls);
        // Long arguments are stored as Serializable extras, because overload resolution picks the
        // reference match before unboxing; a null ID is stored as null.
        intent.putExtra("LIVE_ID", liveId);
        intent.putExtra("USER_ID", userId);
        mActivity.startActivity(intent);
    }

    @Override
    public void showMainData(String data) {
        mBinding.setContent(data);
    }

    @Override
    public void showRulesPage() {
        Intent intent = new Intent(mActivity, AgreementActivity.class);
        intent.putExtra("RULE_ORIGIN", "智享规则");
        mActivity.startActivity(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the presenter's subscriptions, so a response arriving after the pause is dropped.
        mPresenter.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applied on every resume; the loading listener below is likewise replaced each time.
        mBinding.setPresenter(mPresenter);
        mBinding.recyclerView.setPullRefreshEnabled(false);
        mBinding.recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            // Left empty because pull-to-refresh is turned off just above.
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                mPresenter.loadMore(mActivity);
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Data is requested once the activity is created and again when the fragment is shown
        // through hide/show. onResume does not load it.
        if (!hidden) {
            initData();
        }
    }
}
