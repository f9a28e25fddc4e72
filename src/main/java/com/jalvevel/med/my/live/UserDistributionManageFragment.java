/*
 * Shows the user's distribution records in a list that loads more pages at the end, with a
 * placeholder for empty and error states that retries when tapped. Once setPresenter has supplied
 * the presenter, onActivityCreated asks it for the first page. Results come back through showData,
 * showMoreData, showEmptyPage, showErrorPage or showErrorMsg. The load-more and retry listeners
 * are attached in onResume, and the presenter's onStop is called in onPause.
 */
package com.jalvevel.med.my.live;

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
import com.jalvevel.med.binding.DistributionManageBinding;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.my.data.bean.MyDistributionDetailResDto;
import com.jalvevel.med.utils.ToastUtils;
import com.jalvevel.med.view.SynExceptionLayout;

import java.util.List;

/**
 * 智享管理列表
 */
public class UserDistributionManageFragment extends BaseFragment implements MyDistributionContract.MyDistributionView{
    private DistributionManageBinding mBinding;
    private MyDistributionContract.MyDistributionPresenter mPresenter;
    private MyDistributionDetailAdapter mAdapter;

    public UserDistributionManageFragment() {

    }

    public static UserDistributionManageFragment newInstance() {
        return new UserDistributionManageFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //加载布局
        View view = inflater.inflate(R.layout.fragment_user_distribution_manage, container, false);
        mBinding = DataBindingUtil.bind(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
    }


    private void initData() {
        // Loads the first page, and the retry listener reuses it to reload from scratch after an
        // empty or error state.
        mPresenter.loadData(mActivity);
    }

    private void initView() {
        //初始化recyclerview
        mBinding.recyclerView.setHasFixedSize(true);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new MyDistributionDetailAdapter();
        mBinding.recyclerView.setAdapter(mAdapter);
        mBinding.recyclerView.setPullRefreshEnabled(false);
        mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any downward scroll (dy > 0) shows the action button, and every other value,
                // including dy == 0 and upward scrolls with dy < 0, hides it.
                if (dy > 0) {
                    mBinding.actionButton.setVisibility(View.VISIBLE);
                } else {
                    mBinding.actionButton.setVisibility(View.GONE);

                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        mBinding.setPresenter(mPresenter);
        // Pull-to-refresh is switched off again on each resume, leaving only load-more active.
        // onRefresh is empty to match.
        mBinding.recyclerView.setPullRefreshEnabled(false);
        mBinding.recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Each time the list reaches its end the presenter is asked for the next page, and
                // showMoreData later ends the footer's loading state.
                mPresenter.loadMoreData(mActivity);
            }
        });
        //设置异常页面监听
        mBinding.exceptionLayout.setOnSynExceptionListaner(new SynExceptionLayout.SynExceptionListener() {
            @Override
            public void onSynExceptionListener(int style) {
                // The empty and error placeholders retry the same way: the placeholder is reset
                // and the first page is requested again. Other styles are ignored.
                switch (style) {
                    case SynExceptionLayout.TYPE_EMPTY:
                    case SynExceptionLayout.TYPE_ERROR:
                        mBinding.exceptionLayout.reset();
                        initData();
                        break;
                }
            }
        });
    }

    @Override
    public void setPresenter(MyDistributionContract.MyDistributionPresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * 显示数据
     *
     * @param data 需要显示的数据
     */
    @Override
    public void showData(List<MyDistributionDetailResDto> data) {
        mAdapter.setItems(data);
    }

    /**
     * 显示更多数据
     *
     * @param hotCourseResDtos 数据列表
     */
    @Override
    public void showMoreData(List<MyDistributionDetailResDto> hotCourseResDtos) {
        // Uses the same setItems call as showData, so the list shows exactly the list passed in.
        // loadMoreComplete then clears the footer's loading state.
        mAdapter.setItems(hotCourseResDtos);
        mBinding.recyclerView.loadMoreComplete();
    }

    /**
     * 显示错误消息
     *
     * @param s 消息内容
     */
    @Override
    public void showErrorMsg(String s) {
        ToastUtils.show(mActivity, s);
    }

    @Override
    public void showLoginPage() {
        mActivity.startActivity(new Intent(mActivity, LoginWithVerifyCodeActivity.class));
        mActivity.finish();
    }


    /**
     * 显示顶部条目
     */
    @Override
    public void showTopItem() {
        // Scrolls back to the first row with animation.
        mBinding.recyclerView.smoothScrollToPosition(0);

    }

    /**
     * 显示空数据页面
     */
    @Override
    public void showEmptyPage() {
        mBinding.exceptionLayout.showEmptyView(true);
    }

    /**
     * 显示错误页面
     */
    @Override
    public void showErrorPage() {
        mBinding.exceptionLayout.showErrorView(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.onStop();
    }
}
