/*
 * Hosts the published information list as a tab page and acts as the presenter's view, turning
 * each presenter callback into a change on the list, the exception layout, a toast or a new
 * activity. The presenter arrives through setPresenter and is handed to both the adapter and the
 * layout binding. The first load starts only when the page is first shown. Paging comes from the
 * list's load-more callback, and pausing tells the presenter to stop its pending requests.
 */
package com.jalvevel.med.my.management;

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
import com.jalvevel.med.binding.FragmentMyInformationInPublishManagementBinding;
import com.jalvevel.med.information.InformationDetailActivity;
import com.jalvevel.med.my.data.bean.MyInformationInPublishManagementResDto;
import com.jalvevel.med.utils.ToastUtils;
import com.jalvevel.med.view.SynExceptionLayout;

import java.util.List;

public class MyInformationInPublishManagementFragment extends BaseFragment implements
		MyInformationInPublishContract.View2 {

	private FragmentMyInformationInPublishManagementBinding mBinding;

	private MyInformationInPublishContract.Presenter mPresenter;

	private MyInformationInPublishAdapter mAdapter;

	private boolean isFirstIn = true;

	public static MyInformationInPublishManagementFragment newInstance() {
		return new MyInformationInPublishManagementFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mBinding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_my_information_in_publish_management, container, false));
		return mBinding.getRoot();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView();
		initListener();
	}

	private void initView() {
		mBinding.listView.setLayoutManager(new LinearLayoutManager(mActivity));
		// The adapter keeps the presenter reference it gets here, so setPresenter must already
		// have run; a presenter set later would not reach the rows.
		mAdapter = new MyInformationInPublishAdapter(mPresenter, mActivity);
		mBinding.listView.setAdapter(mAdapter);
	}

	private void initListener() {
		mBinding.listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
			}
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// Shows the action button only while the list moves downward; an upward scroll or
				// a zero step hides it.
				if(dy > 0) {
					mBinding.actionButton.setVisibility(View.VISIBLE);
				} else {
					mBinding.actionButton.setVisibility(View.GONE);
				}
			}
		});
	}

	@Override
	public void setPresenter(MyInformationInPublishContract.Presenter presenter) {
		this.mPresenter=presenter;
	}

	@Override
	public void showTopPage() {
		mBinding.listView.smoothScrollToPosition(0);
	}

	@Override
	public void showData(List<MyInformationInPublishManagementResDto> items) {
		mAdapter.setData(items);
	}

	@Override
	public void showErrorMsg(String errMsg) {
		ToastUtils.show(mActivity, errMsg);
	}

	@Override
	public void showMoreData(List<MyInformationInPublishManagementResDto> items) {
		// The presenter passes its whole accumulated list, so replacing the adapter data is
		// enough, and loadMoreComplete then clears the list's loading state.
		mAdapter.setData(items);
		mBinding.listView.loadMoreComplete();
	}

	@Override
	public void showDetailPage(MyInformationInPublishManagementResDto item) {
		Intent intent = new Intent(mActivity, InformationDetailActivity.class);
		intent.putExtra("INFORMATION_DETAIL_TITLE", item.getTitle());
		intent.putExtra("INFORMATION_ID", item.getMedinfoId());
		intent.putExtra("USER_ID", item.getUserId());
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
		// Clearing the presenter's subscriptions unsubscribes every request still in flight while
		// the page is paused.
		mPresenter.onStop();
	}

	@Override
	public void onResume() {
		super.onResume();
		mBinding.setPresenter(mPresenter);
		// Pull-to-refresh is turned off, so onRefresh below stays empty and only load-more reaches
		// the presenter.
		mBinding.listView.setPullRefreshEnabled(false);
		mBinding.listView.setLoadingListener(new XRecyclerView.LoadingListener() {
			@Override
			public void onRefresh() {

			}

			@Override
			public void onLoadMore() {
				mPresenter.loadMore();
			}
		});
		mBinding.exceptionLayout.setOnSynExceptionListaner(new SynExceptionLayout.SynExceptionListener() {
			@Override
			public void onSynExceptionListener(int status) {
				// Tapping either the empty view or the error view hides it and reloads the first
				// page; any other status value is ignored.
				switch(status) {
					case SynExceptionLayout.TYPE_EMPTY:
					case SynExceptionLayout.TYPE_ERROR:
						mBinding.exceptionLayout.hideExceptionView();
						mPresenter.loadData();
						break;
				}
			}
		});
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Loads the first page the first time the page becomes visible; isFirstIn keeps later tab
		// switches from reloading it.
		if(hidden == false && isFirstIn == true) {
			mPresenter.loadData();
			isFirstIn = false;
		}
	}
}
