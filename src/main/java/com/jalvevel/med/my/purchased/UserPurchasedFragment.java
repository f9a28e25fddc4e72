/*
 * Shows the purchased list in an XRecyclerView and is the view side of the purchased contract.
 * Once the activity is created, it builds the adapter around the presenter and asks for the first
 * page. On resume it hooks load-more to the next page and the error layout's retry to a fresh
 * first load. On pause it stops the presenter, dropping pending loads. Presenter results arrive as
 * list updates, toasts, empty or error layouts, or launches of the login and room activities.
 */
package com.jalvevel.med.my.purchased;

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
import com.jalvevel.med.binding.FragmentUserPurchasedBinding;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.mainmenu.live.AnchorPerspectiveAudioActivity;
import com.jalvevel.med.mainmenu.live.AnchorPerspectiveVideoActivity;
import com.jalvevel.med.mainmenu.live.LiveRoomListenerPerspectiveActivity;
import com.jalvevel.med.my.data.bean.MyPurcahsedItemBean;
import com.jalvevel.med.utils.ToastUtils;
import com.jalvevel.med.view.SynExceptionLayout;

import java.util.List;

public class UserPurchasedFragment extends BaseFragment implements PurchasedContract.PurchasedView {

    /**
     * Set in onCreateView; every later method reaches the views through it.
     */
    private FragmentUserPurchasedBinding mBinding;

    private PurchasedListAdapter mAdapter;

    /**
     * Assigned from outside through setPresenter. It must be set before onActivityCreated, since
     * the adapter and the first load use it.
     */
    private PurchasedContract.PurchasedPresenter mPresenter;

    public static UserPurchasedFragment newInstance() {
        return new UserPurchasedFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_user_purchased, container, false);

        // Binds the already inflated root, so mBinding and the returned view refer to the same
        // view tree.
        mBinding = (FragmentUserPurchasedBinding) DataBindingUtil.bind(root);

        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Views must be set up before initData, because a response calls showData on mAdapter.
        iniView();

        initData();

    }

    private void iniView() {

        // Fixed size lets the RecyclerView skip re-measuring itself when the adapter contents
        // change.
        mBinding.purchasedRecyclerView.setHasFixedSize(true);
        mBinding.purchasedRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter keeps the presenter it gets here, so a presenter set later does not reach
        // the rows.
        mAdapter = new PurchasedListAdapter(mPresenter);
        mBinding.purchasedRecyclerView.setAdapter(mAdapter);

        mBinding.purchasedRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling down (dy > 0) shows the action button; scrolling up, or a zero dy,
                // hides it.
                if (dy > 0) {
                    mBinding.actionButton.setVisibility(View.VISIBLE);
                } else {
                    mBinding.actionButton.setVisibility(View.GONE);
                }
            }
        });

    }

    private void initData() {
        mPresenter.loadFirstPage(mActivity);
    }

    @Override
    public void setPresenter(PurchasedContract.PurchasedPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showData(List<MyPurcahsedItemBean> purchasedList) {
        // The presenter passes its own list, so the adapter shares that instance.
        mAdapter.setItems(purchasedList);
    }

    @Override
    public void showMoreData(List<MyPurcahsedItemBean> purchasedList) {
        // Same list instance as before, now with the new page appended; loadMoreComplete ends the
        // footer's loading state.
        mAdapter.setItems(purchasedList);

        mBinding.purchasedRecyclerView.loadMoreComplete();
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        ToastUtils.showToast(mActivity, errorMsg);
    }

    @Override
    public void showLoginPage() {
        // Finishes the host activity as well, so going back does not return to this list after the
        // token expired.
        mActivity.startActivity(new Intent(mActivity, LoginWithVerifyCodeActivity.class));
        mActivity.finish();
    }

    @Override
    public void showTopItem() {
        mBinding.purchasedRecyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void showLiveRoom(Long liveId) {
        Intent intent = new Intent(mActivity, LiveRoomListenerPerspectiveActivity.class);
        // Only LIVE_ID is passed here; the audio and video rooms below also get USER_ID.
        intent.putExtra("LIVE_ID", liveId);
        mActivity.startActivity(intent);

    }

    @Override
    public void showAudioRoom(Long liveId, long userId) {
        Intent intent = new Intent(mActivity, AnchorPerspectiveAudioActivity.class);
        intent.putExtra("LIVE_ID", liveId);
        intent.putExtra("USER_ID", userId);
        mActivity.startActivity(intent);
    }

    @Override
    public void showVideoRoom(Long liveId, long userId) {
        Intent intent = new Intent(mActivity, AnchorPerspectiveVideoActivity.class);
        intent.putExtra("LIVE_ID", liveId);
        intent.putExtra("USER_ID", userId);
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
    public void onResume() {

        super.onResume();

        // Sets the presenter into the layout's binding again on each resume.
        mBinding.setPurchasedCallback(mPresenter);

        // Pull-to-refresh is off, so only load-more at the end of the list requests data, through
        // loadNextPage.
        mBinding.purchasedRecyclerView.setPullRefreshEnabled(false);
        // A new listener replaces the previous one on every resume.
        mBinding.purchasedRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                mPresenter.loadNextPage(mActivity);
            }
        });

        mBinding.exceptionLayout.setOnSynExceptionListaner(new SynExceptionLayout.SynExceptionListener() {
            @Override
            public void onSynExceptionListener(int statusType) {
                // Only the error type retries: the layout is reset and the first page is requested
                // again. Other status types are ignored.
                switch (statusType) {
                    case SynExceptionLayout.TYPE_ERROR://刷新页
                        mBinding.exceptionLayout.reset();
                        initData();
                        break;
                }
            }
        });


    }

    @Override
    public void onPause() {

        super.onPause();

        mPresenter.onStop();

    }

}
