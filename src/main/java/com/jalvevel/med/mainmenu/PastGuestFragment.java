/*
 * Shows guests in a two-column pull-to-refresh list and routes the presenter's results back to the
 * screen. The presenter set through setPresenter loads the first page once the activity exists.
 * Its refresh and load-more calls are wired on each resume. Each result goes to PastGuestAdapter,
 * and the refresh and load-more results also end the list's matching spinner. Taps lead to a
 * user's home page, the user's own home page or the login screen.
 */
package com.jalvevel.med.mainmenu;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.FragmentPastGuestBinding;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.mainmenu.data.bean.PastGuestResDto;
import com.jalvevel.med.my.home.OthersHomeActivity;
import com.jalvevel.med.my.home.SelfHomeActivity;
import com.jalvevel.med.utils.ToastUtils;

import java.util.List;

/**
 * 特约嘉宾
 */

public class PastGuestFragment extends BaseFragment implements PastGuestContract.PastGuestView {
    private PastGuestContract.PastGuestPresenter mPresenter;

    private FragmentPastGuestBinding mBinding;

    private PastGuestAdapter mAdapter;
    private GridLayoutManager manager;

    public static PastGuestFragment newInstance() {
        return new PastGuestFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_past_guest, container, false);
        mBinding = DataBindingUtil.bind(root);
        return root;
    }


    /**
     * initView must run first, because the presenter's first result needs mAdapter to exist. Both
     * steps depend on mPresenter having been set already.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        mPresenter.loadList(mActivity);
    }

    @Override
    public void onResume() {
        super.onResume();
        mBinding.setPresenter(mPresenter);
        // Pull-down calls refreshList and scrolling to the end calls loadMoreList. Their results
        // come back through showRefreshData and showLoadMoreData, which stop the matching spinner.
        mBinding.recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPresenter.refreshList(mActivity);
            }

            @Override
            public void onLoadMore() {
                mPresenter.loadMoreList(mActivity);
            }
        });
        // A new listener is added on each resume. It shows the action button while scrolling down
        // (dy > 0) and hides it otherwise.
        mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    mBinding.actionBtn.setVisibility(View.VISIBLE);
                } else {
                    mBinding.actionBtn.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initView() {
        manager = new GridLayoutManager(mActivity, 2);
        mBinding.recyclerView.setHasFixedSize(true);
        mBinding.recyclerView.setLayoutManager(manager);
        // The adapter gets mPresenter, so the presenter must be set before onActivityCreated.
        mAdapter = new PastGuestAdapter(mPresenter);
        mBinding.recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void setPresenter(PastGuestContract.PastGuestPresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Opens the other-user home page with the guest's user id under USER_ID.
     */
    @Override
    public void showItemDetailPage(PastGuestResDto deliveredResDto) {
        Intent intent = new Intent(mActivity, OthersHomeActivity.class);
        intent.putExtra("USER_ID",deliveredResDto.getUserId());
        mActivity.startActivity(intent);
    }

    @Override
    public void moveToTop() {
        mBinding.recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void showData(List<PastGuestResDto> deliveredResList) {
        mAdapter.setGuests(deliveredResList);
    }

    @Override
    public void showRefreshData(List<PastGuestResDto> deliveredResList) {
        // Unlike showData, this also ends the pull-to-refresh spinner started by onRefresh.
        mAdapter.setGuests(deliveredResList);
        mBinding.recyclerView.refreshComplete();
    }

    @Override
    public void showLoadMoreData(List<PastGuestResDto> deliveredResList) {
        mAdapter.setGuests(deliveredResList);
        // Ends the load-more spinner started by onLoadMore.
        mBinding.recyclerView.loadMoreComplete();
    }

    @Override
    public void showError(String msg) {
        ToastUtils.show(mActivity, msg);
    }

    /**
     * Closes the host activity after starting login, so going back does not return to this list.
     */
    @Override
    public void showLoginPage() {
        mActivity.startActivity(new Intent(mActivity, LoginWithVerifyCodeActivity.class));
        mActivity.finish();
    }

    @Override
    public void showSelfHomePage() {
        Intent intent = new Intent(mActivity, SelfHomeActivity.class);
        mActivity.startActivity(intent);
    }
}
