/*
 * Shows a paged list of anchors whose loading and item actions are handled by a presenter that the
 * host injects through setPresenter. The adapter is created in onViewCreated and the first page is
 * requested in onActivityCreated, so the presenter must be set by then. More pages are requested
 * through the list's load-more listener, and the results replace the adapter's contents through
 * setAnchors. Scrolling down shows btnClose and scrolling up hides it; a tap on an item can open a
 * live room activity with the given ids.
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
import com.jalvevel.med.binding.FragmentMainMorePopAnchorBinding;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.mainmenu.data.bean.MainMorePopAnchorResDto;
import com.jalvevel.med.utils.ToastUtils;

import java.util.List;

public class MainMorePopAnchorFragment extends BaseFragment implements MainMorePopContract.MainMorePopView {

    private MainMorePopContract.MainMorePopPresenter mPresenter;
    private FragmentMainMorePopAnchorBinding mBinding;
    private MainMorePopAnchorAdapter mAdapter;

    public MainMorePopAnchorFragment() {
        // Required empty public constructor
    }

    /**
     * No arguments are stored; everything the fragment needs arrives through setPresenter.
     */
    public static MainMorePopAnchorFragment newInstance() {
        MainMorePopAnchorFragment fragment = new MainMorePopAnchorFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_more_pop_anchor, container, false);
        // Binds to the inflated root; mBinding is used by every later callback.
        mBinding = DataBindingUtil.bind(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mBinding.rvAnchors.setLayoutManager(new LinearLayoutManager(mActivity));
        mBinding.rvAnchors.setHasFixedSize(true);
        // The adapter keeps the presenter reference given here, so setPresenter must already have
        // run.
        mAdapter = new MainMorePopAnchorAdapter(mActivity, mPresenter);
        mBinding.rvAnchors.setAdapter(mAdapter);
        mBinding.rvAnchors.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy = 8 shows btnClose; dy = -3 or 0 hides it.
                if (dy > 0) {
                    mBinding.btnClose.setVisibility(View.VISIBLE);
                } else {
                    mBinding.btnClose.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so mAdapter exists when the first page comes back through
        // showData.
        mPresenter.loadFirstPage(mActivity);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The binding receives the presenter again on each resume.
        mBinding.setPresenter(mPresenter);
        // Pull refresh is off, which is why onRefresh below is empty.
        mBinding.rvAnchors.setPullRefreshEnabled(false);
        mBinding.rvAnchors.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {}

            @Override
            public void onLoadMore() {
                // The activity is passed on each call, as in loadFirstPage.
                mPresenter.loadMore(mActivity);
            }
        });
    }

    @Override
    public void setPresenter(MainMorePopContract.MainMorePopPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showData(List<MainMorePopAnchorResDto> result) {
        // setAnchors is given the whole list; the first page and later pages both go through it.
        mAdapter.setAnchors(result);
    }

    @Override
    public void showErrorMsg(String message) {
        ToastUtils.showToast(mActivity, message);
    }

    @Override
    public void showLoginPage() {
        // The activity is finished after starting login, so Back does not return here.
        mActivity.startActivity(new Intent(mActivity, LoginWithVerifyCodeActivity.class));
        mActivity.finish();
    }

    @Override
    public void showMoreData(List<MainMorePopAnchorResDto> result) {
        mAdapter.setAnchors(result);
        // The items reach the adapter before rvAnchors.loadMoreComplete() is called.
        mBinding.rvAnchors.loadMoreComplete();
    }

    @Override
    public void showLiveRoom(Class targetClass, Long liveId, Long userId) {
        Intent intent = new Intent(mActivity, targetClass);
        // Live and user ids are passed as Long extras under the string keys below.
        intent.putExtra("LIVE_ID", liveId);
        intent.putExtra("USER_ID", userId);
        mActivity.startActivity(intent);
    }

    @Override
    public void showScrollToTop() {
        // Smooth scroll back to the first position.
        mBinding.rvAnchors.smoothScrollToPosition(0);
    }
}
