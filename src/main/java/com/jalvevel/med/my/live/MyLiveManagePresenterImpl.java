/*
 * Pages through a user's live items: loadData fetches a first page and replaces the held list, and
 * loadMoreData sends the start time of the last held item as a cursor and appends the reply. The
 * same items list is handed to the view each time. openFetchReport and openHistoryReport pass
 * their arguments straight to the view, and every request subscription sits in one
 * CompositeSubscription that onStop clears.
 */
package com.jalvevel.med.my.live;

import android.content.Context;

import com.jalvevel.med.my.data.MyDataCallbacks;
import com.jalvevel.med.my.data.MyDataRepository;
import com.jalvevel.med.my.data.bean.MyLiveManageItemResDto;
import com.jalvevel.med.my.data.bean.MyLiveManageListReqDto;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

public class MyLiveManagePresenterImpl implements MyLiveManageContract.MyLiveManagePresenter {

    private final MyDataRepository repository;
    private final MyLiveManageContract.MyLiveManageView view;
    private CompositeSubscription disposables;

    /**
     * Owned by this presenter and given to the view by reference after each load; only loadData
     * clears it.
     */
    private List<MyLiveManageItemResDto> items = new ArrayList<>();
    // start time of the last loaded item, sent as the paging cursor
    private Long lastTime;

    public MyLiveManagePresenterImpl(MyLiveManageContract.MyLiveManageView view, MyDataRepository repository) {
        this.view = view;
        this.repository = repository;
        view.setPresenter(this);
        this.disposables = new CompositeSubscription();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        this.disposables.clear();
    }

    @Override
    public void openFetchReport(Long liveId, String liveTitle) {
        view.showFetchReportPage(liveId, liveTitle);
    }

    @Override
    public void openHistoryReport(Long liveId) {
        view.showHistoryReportPage(liveId);
    }

    @Override
    public void loadData(Context context) {
        MyLiveManageListReqDto myLiveManageListReqDto = new MyLiveManageListReqDto();

        this.disposables.add(this.repository.fetchLiveManageItems(context, myLiveManageListReqDto, true, new MyDataCallbacks.MyLiveManageItemCallback() {
            @Override
            public void onSuccess(List<MyLiveManageItemResDto> items) {
                // A null or empty first page shows the empty page and keeps any earlier items and
                // lastTime.
                if (items != null && items.size() > 0) {
                    MyLiveManagePresenterImpl.this.items.clear();
                    MyLiveManagePresenterImpl.this.items.addAll(items);
                    // The cursor is the start time of the final item: items starting at 50, 40 and
                    // 30 leave lastTime at 30.
                    lastTime = MyLiveManagePresenterImpl.this.items.get(MyLiveManagePresenterImpl.this.items.size() - 1).getStartTime();
                    view.showData(MyLiveManagePresenterImpl.this.items);
                } else {
                    view.showEmptyPage();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                view.showErrorMsg(errorMsg);
            }

            @Override
            public void onTokenExpired() {
                view.showLoginPage();
            }

            @Override
            public void onError() {
                view.showErrorPage();
            }
        }));
    }

    @Override
    public void loadMoreData(Context context) {
        MyLiveManageListReqDto myLiveManageListReqDto = new MyLiveManageListReqDto();
        // lastTime is still null if loadData has not yet returned items, so the request then
        // carries a null last time.
        myLiveManageListReqDto.setLastTime(lastTime);

        this.disposables.add(this.repository.fetchLiveManageItems(context, myLiveManageListReqDto, false, new MyDataCallbacks.MyLiveManageItemCallback() {
            @Override
            public void onSuccess(List<MyLiveManageItemResDto> items) {
                if (items != null && items.size() > 0) {
                    // Appends with no duplicate check; a reply of 0 items leaves both the list and
                    // the cursor as they were.
                    MyLiveManagePresenterImpl.this.items.addAll(items);
                    lastTime = MyLiveManagePresenterImpl.this.items.get(MyLiveManagePresenterImpl.this.items.size() - 1).getStartTime();
                }
                // Runs for every success, including an empty reply, so the view gets the full list
                // back each time.
                view.showLoadMoreData(MyLiveManagePresenterImpl.this.items);
            }

            @Override
            public void onFailure(String errorMsg) {
                view.showErrorMsg(errorMsg);
            }

            @Override
            public void onTokenExpired() {
                view.showLoginPage();
            }

            @Override
            public void onError() {
                view.showErrorPage();
            }
        }));
    }
}
