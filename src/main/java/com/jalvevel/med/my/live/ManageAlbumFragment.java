/*
 * Shows the user's albums in a two-column paged grid, and the origin argument picks one of two
 * modes. In MANAGE_ALBUM_IN_MANAGE_PAGE mode, tapping an album opens AlbumDetailActivity. In
 * MANAGE_ALBUM_IN_CREATE_PAGE mode, it posts AlbumSelectedEvent and finishes the host activity.
 * Albums load in onViewCreated only in create-page mode; in every mode they also reload when the
 * fragment is shown again, on a retry, and when a CreateAlbumCompleteEvent arrives. The fragment
 * stays registered with EventBus from onCreateView until onDestroyView, which also stops the
 * presenter.
 */
package com.jalvevel.med.my.live;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.FragmentManageAlbumBinding;
import com.jalvevel.med.my.data.bean.AlbumSelectedEvent;
import com.jalvevel.med.my.data.bean.CreateAlbumCompleteEvent;
import com.jalvevel.med.my.data.bean.MyAlbumResDto;
import com.jalvevel.med.my.data.bean.SelfHomeAlbumResDto;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.ToastUtils;
import com.jalvevel.med.view.SynExceptionLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

public class ManageAlbumFragment extends BaseFragment implements SelfHomeAlbumContract.SelfHomeAlbumView {

    private static final String ARG_ORIGIN = "ARG_ORIGIN";
    private FragmentManageAlbumBinding mBinding;
    private SelfHomeAlbumContract.SelfHomeAlbumPresenter mPresenter;
    private ManageAlbumAdapter mAdapter;
    /**
     * Decides the tap behaviour in showAlbumDetailPage and whether data loads when the view is
     * created; a value matching neither origin makes taps do nothing.
     */
    private String mOrigin;

    public static ManageAlbumFragment newInstance(String origin) {
        ManageAlbumFragment fragment = new ManageAlbumFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ORIGIN, origin);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mOrigin = getArguments().getString(ARG_ORIGIN);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mBinding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_manage_album, container, false));
        // Registration is tied to the view's lifetime; onDestroyView unregisters, so events arrive
        // only while the view exists.
        EventBus.getDefault().register(this);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();

        // In any other origin nothing loads here; loading waits for onHiddenChanged to report the
        // fragment visible, a retry, or a created album.
        if (!TextUtils.isEmpty(mOrigin) && mOrigin.equals("MANAGE_ALBUM_IN_CREATE_PAGE")){
            //在创建课程页面加载我的专辑
            initData();
        }
    }

    private void initView() {
        mBinding.albumRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        // The adapter receives the presenter at construction, so setPresenter must run before the
        // view is created.
        mAdapter = new ManageAlbumAdapter(mPresenter,mActivity);
        mBinding.albumRecyclerView.setAdapter(mAdapter);
    }

    private void initData() {
        mPresenter.loadAlbums();
    }


    @Override
    public void setPresenter(SelfHomeAlbumContract.SelfHomeAlbumPresenter presenter) {
        mPresenter = presenter;
    }


    @Override
    public void showCreateAlbumPage() {
        mActivity.startActivity(new Intent(mActivity,CreateAlbumActivity.class));
    }

    @Override
    public void showData(List<SelfHomeAlbumResDto> list) {
        // Makes the grid visible again after showErrorPage hid it.
        mBinding.albumRecyclerView.setVisibility(View.VISIBLE);
        mAdapter.setItems(list);
    }

    @Override
    public void showAlbumDetailPage(MyAlbumResDto resDto) {
        // Manage-page mode opens the album detail screen with the id, name and cover; the cover is
        // what enables editing there.
        if (mOrigin.equals("MANAGE_ALBUM_IN_MANAGE_PAGE")){
            Intent intent = new Intent(mActivity,AlbumDetailActivity.class);
            intent.putExtra("ALBUM_ID", resDto.getAlbumId());
            intent.putExtra("ALBUM_TITLE", resDto.getName());
            intent.putExtra("ALBUM_COVER", resDto.getThumb());
            mActivity.startActivity(intent);
        }else if (mOrigin.equals("MANAGE_ALBUM_IN_CREATE_PAGE")){
            // The chosen album goes back to the create page as an event, not as an activity
            // result, and then the picking activity closes.
            EventBus.getDefault().post(new AlbumSelectedEvent(resDto));
            mActivity.finish();
        }

    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtils.show(mActivity, msg);
    }

    @Override
    public void showMoreData(List<SelfHomeAlbumResDto> list) {
        mAdapter.setItems(list);
        // Ends the load-more footer so another page can be requested.
        mBinding.albumRecyclerView.loadMoreComplete();
    }


    @Override
    public void showErrorPage() {
        // Hides the grid behind the error view; showData makes it visible again. The empty page
        // leaves the grid's visibility unchanged.
        mBinding.exceptionLayout.showErrorView(false);
        mBinding.albumRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyPage() {
        mBinding.exceptionLayout.showEmptyView(false);
    }


    @Override
    public void onResume() {
        super.onResume();
        mBinding.setPresenter(mPresenter);
        // Pull-to-refresh is disabled, so onRefresh is left empty and only scrolling to the end
        // calls loadMoreAlbums.
        mBinding.albumRecyclerView.setPullRefreshEnabled(false);
        mBinding.albumRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                mPresenter.loadMoreAlbums();
            }
        });
        mBinding.exceptionLayout.setOnSynExceptionListaner(new SynExceptionLayout.SynExceptionListener() {
            @Override
            public void onSynExceptionListener(int synException) {
                // Retrying from either the empty or the error state clears the overlay and calls
                // loadAlbums again.
                switch (synException){
                    case SynExceptionLayout.TYPE_EMPTY:
                        mBinding.exceptionLayout.reset();
                        initData();
                        break;
                    case SynExceptionLayout.TYPE_ERROR:
                        mBinding.exceptionLayout.reset();
                        initData();
                        break;
                }
            }
        });
        LogUtils.debug("tag", "onResume---->ManageAlbumFragment");
    }
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Called when the host shows or hides this fragment; each time it is shown, the list
        // reloads.
        if (!hidden){
            initData();
        }
    }

    /**
     * EventBus delivers this on the posting thread by default; CreateAlbumActivity posts it from
     * its main-thread success callback, so initData runs on the main thread.
     */
    @Subscribe
    public void onEvent(CreateAlbumCompleteEvent event){
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the presenter and unregisters at the same point, matching the registration made in
        // onCreateView.
        mPresenter.onStop();
        EventBus.getDefault().unregister(this);
    }
}
