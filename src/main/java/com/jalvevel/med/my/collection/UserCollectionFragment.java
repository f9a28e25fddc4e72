/*
 * Renders the collection list and routes presenter results into it. The presenter must be set
 * through setPresenter before onActivityCreated, which builds the list, adapter, load-more and
 * back-to-top handling and requests the first load. Presenter callbacks then fill the adapter,
 * toggle the empty and error views, or start login and detail activities. Retrying from those
 * views reloads whichever tab radio is checked.
 */
package com.jalvevel.med.my.collection;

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
import com.jalvevel.med.binding.FragmentUserCollectionBinding;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.eda.data.bean.EDADetailResDto;
import com.jalvevel.med.eda.main.EDADetailActivity;
import com.jalvevel.med.information.InformationDetailActivity;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.mainmenu.live.AnchorPerspectiveAudioActivity;
import com.jalvevel.med.mainmenu.live.AnchorPerspectiveVideoActivity;
import com.jalvevel.med.mainmenu.live.LiveRoomListenerPerspectiveActivity;
import com.jalvevel.med.my.data.bean.MyCollectionBean;
import com.jalvevel.med.utils.ToastUtils;
import com.jalvevel.med.view.SwipeItemLayout;
import com.jalvevel.med.view.SynExceptionLayout;

import java.util.List;

/**
 * UserCollectionFragment 我的收藏
 *
 */

public class UserCollectionFragment extends BaseFragment implements UserCollectionContract.UserCollectionView {
    private FragmentUserCollectionBinding mBinding;
    private UserCollectionContract.UserCollectionPresenter mPresenter;
    private UserCollectionAdapter mAdapter;

    public static UserCollectionFragment newInstance() {
        return new UserCollectionFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_user_collection, container, false);
        mBinding = DataBindingUtil.bind(v);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter must exist before loading starts, since showData and showLoadMoreData write
        // straight into it.
        iniView();
        initData();
    }

    private void iniView() {
        mBinding.collectionList.setHasFixedSize(true);
        mBinding.collectionList.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter keeps the presenter passed here, so setPresenter has to have run already.
        mAdapter = new UserCollectionAdapter(mActivity, mPresenter);
        mBinding.collectionList.setAdapter(mAdapter);
        mBinding.collectionList.addOnItemTouchListener(new SwipeItemLayout.SwipeItemTouchListener(getContext()));
        // Pull-to-refresh is off, so onRefresh stays empty and only reaching the list end triggers
        // loadMore.
        mBinding.collectionList.setPullRefreshEnabled(false);
        mBinding.collectionList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                mPresenter.loadMore(mActivity);
            }
        });
        mBinding.collectionList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any downward scroll shows the back-to-top button, and any upward or zero-delta
                // scroll hides it.
                if (dy > 0) {
                    mBinding.backToTopButton.setVisibility(View.VISIBLE);
                } else {
                    mBinding.backToTopButton.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initData() {
        mPresenter.loadData(mActivity);
        // Gives the layout the presenter for its own bindings.
        mBinding.setPresenter(mPresenter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set again on every resume, replacing the previous listener. Both empty and error retries
        // hide the exception view and reload the checked tab: the third radio loads courses, the
        // first lives and the second information. With none checked, nothing is reloaded.
        mBinding.exceptionLayout.setOnSynExceptionListaner(new SynExceptionLayout.SynExceptionListener() {
            @Override
            public void onSynExceptionListener(int type) {
                switch (type) {
                    case SynExceptionLayout.TYPE_EMPTY:
                    case SynExceptionLayout.TYPE_ERROR:
                        mBinding.exceptionLayout.hideExceptionView();
                        if (mBinding.thirdTabRadio.isChecked()) {
                            mPresenter.loadCourses(mActivity);
                        } else if (mBinding.firstTabRadio.isChecked()) {
                            mPresenter.loadLives(mActivity);
                        } else if (mBinding.secondTabRadio.isChecked()) {
                            mPresenter.loadInformation(mActivity);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void setPresenter(UserCollectionContract.UserCollectionPresenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * 获取数据
     */
    public void getData() {
        // Repeats the same load that initData starts.
        mPresenter.loadData(mActivity);
    }

    @Override
    public void showData(List<MyCollectionBean> data) {
        // The exception view is hidden first so an earlier empty or error state does not cover the
        // new list.
        mBinding.exceptionLayout.hideExceptionView();
        mAdapter.setItems(data);
    }

    /**
     * Shows only a placeholder toast and is not part of the view contract.
     */
    public void showUserListItemPage() {
        ToastUtils.show(mActivity, "相应的item页");
    }

    @Override
    public void showLoginPage() {
        mActivity.startActivity(new Intent(mActivity, LoginWithVerifyCodeActivity.class));
        // Finishing the hosting activity keeps back from returning to the collection screen.
        mActivity.finish();
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtils.show(mActivity, msg);
    }

    @Override
    public void showLoadMoreData(List<MyCollectionBean> data) {
        // setItems replaces the whole list, so data must hold every item loaded so far, not just
        // the new page; loadMoreComplete then ends the footer's loading state.
        mAdapter.setItems(data);
        mBinding.collectionList.loadMoreComplete();
    }

    @Override
    public void showPublishItemPage(EDADetailResDto resDto, Integer officialFlag, Integer collectStatus) {
        Intent intent = new Intent(mActivity, EDADetailActivity.class);
        intent.putExtra("OFFICIAL_FLAG", officialFlag);
        intent.putExtra("COLLECT_STATUS", collectStatus);
        intent.putExtra("EDA_DETAIL", resDto);
        mActivity.startActivity(intent);
    }

    @Override
    public void showTopItem() {
        mBinding.collectionList.smoothScrollToPosition(0);
    }

    @Override
    public void showLiveRoom(String msg) {
        Intent intent = new Intent(mActivity, LiveRoomListenerPerspectiveActivity.class);
        // Long.valueOf throws NumberFormatException unless msg is a decimal long, and the extra is
        // stored as a Long.
        intent.putExtra("LIVE_ID", Long.valueOf(msg));
        mActivity.startActivity(intent);
    }

    @Override
    public void showAudioPage(String id, long userId) {
        Intent intent = new Intent(mActivity, AnchorPerspectiveAudioActivity.class);
        intent.putExtra("LIVE_ID", Long.valueOf(id));
        intent.putExtra("USER_ID", userId);
        mActivity.startActivity(intent);
    }

    @Override
    public void showVideoPage(String id, long userId) {
        Intent intent = new Intent(mActivity, AnchorPerspectiveVideoActivity.class);
        intent.putExtra("LIVE_ID", Long.valueOf(id));
        intent.putExtra("USER_ID", userId);
        mActivity.startActivity(intent);
    }

    @Override
    public void showMedInfoDetailPage(MyCollectionBean bean) {
        Intent intent = new Intent(mActivity, InformationDetailActivity.class);
        intent.putExtra("INFORMATION_DETAIL_TITLE", bean.getTitle());
        // The detail page receives the item's title, its fkId as the information id and its
        // publisher as the user id.
        intent.putExtra("INFORMATION_ID", bean.getFkId());
        intent.putExtra("USER_ID", bean.getPublisherId());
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
    public void onPause() {
        super.onPause();
        // Each pause calls the presenter's onStop, and nothing in this class restarts it on
        // resume.
        mPresenter.onStop();
    }
}
