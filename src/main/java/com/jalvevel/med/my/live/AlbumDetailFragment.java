/*
 * Lists the items of one album in a paged list and leaves loading to an AlbumContract presenter.
 * setPresenter must run before onViewCreated, because initView hands the presenter to the adapter
 * and initData immediately calls loadAlbums with the album id from the arguments. Scrolling to the
 * end calls loadMoreAlbums, and results come back through showData or showMoreData. Empty and
 * error states appear in the exception layout, where a retry reloads from the start. The presenter
 * is stopped on every pause, and the listeners are set again on each resume.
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
import com.jalvevel.med.binding.FragmentAlbumDetailBinding;
import com.jalvevel.med.my.data.bean.MyAlbumDetailResDto;
import com.jalvevel.med.utils.ToastUtils;
import com.jalvevel.med.view.SynExceptionLayout;

import java.util.List;

public class AlbumDetailFragment extends BaseFragment implements AlbumContract.AlbumView {

    /**
     * Bundle key under which newInstance stores the album id.
     */
    private static final String ARG_ALBUM_BEAN = "ARG_ALBUM_BEAN";
    private Long mAlbumId;
    private AlbumContract.AlbumPresenter mPresenter;
    private AlbumDetailAdapter mAdapter;
    private FragmentAlbumDetailBinding mBinding;

    public static AlbumDetailFragment newInstance(Long albumId) {

        AlbumDetailFragment fragment = new AlbumDetailFragment();
        Bundle args = new Bundle();
        // putLong takes a primitive, so the Long argument is unboxed here.
        args.putLong(ARG_ALBUM_BEAN, albumId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getLong returns 0 when the key is absent.
            mAlbumId = getArguments().getLong(ARG_ALBUM_BEAN);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates without attaching; the container attaches the returned root.
        mBinding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_album_detail, container, false));
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    private void initView() {

        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter receives the presenter at construction, so mPresenter must already be set.
        mAdapter = new AlbumDetailAdapter(mPresenter);
        mBinding.recyclerView.setAdapter(mAdapter);

    }
    private void initData(){
        mPresenter.loadAlbums(mAlbumId);
    }

    @Override
    public void setPresenter(AlbumContract.AlbumPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showData(List<MyAlbumDetailResDto> albums) {
        mAdapter.setAlbums(albums);
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtils.show(mActivity, msg);
    }

    @Override
    public void showMoreData(List<MyAlbumDetailResDto> albums) {
        // Same setAlbums call as showData, followed by ending the load-more footer so another page
        // can be requested.
        mAdapter.setAlbums(albums);
        mBinding.recyclerView.loadMoreComplete();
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
    public void showCourseDetailPage(Class targetClass, Long liveId, Long userId) {
        Intent intent = new Intent(mActivity,targetClass);
        intent.putExtra("LIVE_ID", liveId);
        intent.putExtra("USER_ID", userId);
        mActivity.startActivity(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume; the presenter is stopped whenever the page leaves the foreground.
        mPresenter.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pull-to-refresh is disabled, so onRefresh is left empty and only load-more reaches the
        // presenter.
        mBinding.recyclerView.setPullRefreshEnabled(false);
        mBinding.recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                mPresenter.loadMoreAlbums(mAlbumId);
            }
        });
        mBinding.exceptionLayout.setOnSynExceptionListaner(new SynExceptionLayout.SynExceptionListener() {
            @Override
            public void onSynExceptionListener(int synException) {
                // Retrying from the empty state and from the error state both clear the overlay
                // and call loadAlbums again.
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
    }

}
