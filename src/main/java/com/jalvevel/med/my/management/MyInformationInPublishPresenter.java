/*
 * Loads the user's published information items from the repository and drives the view from the
 * results. The full list is kept in items, and the create time of its last entry is kept in
 * lastTime as a paging cursor. loadData sends a request without a cursor and replaces the list,
 * while loadMore sends lastTime and appends what comes back. Every request goes into one composite
 * subscription, which onStop clears.
 */
package com.jalvevel.med.my.management;

import android.content.Context;

import com.jalvevel.med.my.data.bean.MyInformationInPublishManagementResDto;
import com.jalvevel.med.my.data.bean.MyMedInfoReqDto;
import com.jalvevel.med.my.data.MyDataCallbacks;
import com.jalvevel.med.my.data.MyDataRepository;

import java.util.ArrayList;
import java.util.List;

public class MyInformationInPublishPresenter implements  MyInformationInPublishContract.Presenter{

	private List<MyInformationInPublishManagementResDto> items = new ArrayList<>();
	private final MyInformationInPublishContract.View2 view;
	private final MyDataRepository repository;
	private rx.subscriptions.CompositeSubscription subscriptions;
	private final Context context;
	private Long lastTime;

	public MyInformationInPublishPresenter(MyInformationInPublishContract.View2 view, MyDataRepository repository, Context context) {
		this.view = view;
		this.repository = repository;
		this.context = context;
		// Registers itself with the view when constructed, so creating the presenter is all the
		// wiring a caller needs.
		this.view.setPresenter(this);
		this.subscriptions = new rx.subscriptions.CompositeSubscription();
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onStop() {
		subscriptions.clear();
	}

	@Override
	public void scrollToTop() {
		view.showTopPage();
	}

	@Override
	public void loadData() {
		MyMedInfoReqDto reqDto = new MyMedInfoReqDto();
		subscriptions.add(repository.fetchPublishInfo(context, reqDto, new MyDataCallbacks.PublishInfoCallback() {
			@Override
			public void onSuccess(List<MyInformationInPublishManagementResDto> results) {
				items.clear();
				if(results != null && results.size() > 0) {
					items.addAll(results);
					// The next loadMore sends this value, so it must come from the last entry
					// received; after three results it is the third result's create time.
					lastTime = items.get(items.size() - 1).getCreateTime();
					view.showData(items);
				} else {
					view.showEmptyPage();
				}
			}

			@Override
			public void onFailure(String msg) {
				view.showErrorMsg(msg);
			}

			@Override
			public void onError() {
				view.showErrorPage();
			}
		}));
	}

	@Override
	public boolean isPassed(int status) {
		// Only status 2 counts as passed, the same value onItemClick checks before opening
		// details.
		if(status == 2) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public String getStatusText(int status) {
		String result = "";
		// Any status other than 1, 2 or 3 yields an empty label.
		if(status == 1) {
			result = "审核中...";
		} else if(status == 2) {
			result = "审核已通过";
		} else if(status == 3) {
			result = "审核未通过";
		}
		return result;
	}

	@Override
	public void loadMore() {
		MyMedInfoReqDto reqDto = new MyMedInfoReqDto();
		reqDto.setLastTime(lastTime);
		subscriptions.add(repository.fetchPublishInfo(context, reqDto, new MyDataCallbacks.PublishInfoCallback() {
			@Override
			public void onSuccess(List<MyInformationInPublishManagementResDto> results) {
				if(results != null && results.size() > 0) {
					items.addAll(results);
					lastTime = items.get(items.size() - 1).getCreateTime();
				}
				// Called even when nothing new arrived so the view can end its loading state;
				// lastTime then stays unchanged.
				view.showMoreData(items);
			}

			@Override
			public void onFailure(String msg) {
				view.showErrorMsg(msg);
			}

			@Override
			public void onError() {
				view.showErrorPage();
			}
		}));
	}

	@Override
	public void onItemClick(MyInformationInPublishManagementResDto item){
		if(item.getStatus() == 2) {
			view.showDetailPage(item);
		} else {
			view.showErrorMsg("只能查看审核通过的药播详情！");
		}
	}
}
