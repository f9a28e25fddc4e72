/*
 * Pages through distribution detail records: loadData fetches a first page and replaces the held
 * list, and loadMoreData sends the create time of the last held record as a cursor and appends the
 * reply. Both hand the same items list to the view, and both register their subscription in one
 * CompositeSubscription that onStop clears. loadData must succeed with data before loadMoreData
 * has a cursor to send.
 */
package com.jalvevel.med.my.live;

import android.content.Context;

import com.jalvevel.med.my.data.MyDataCallbacks;
import com.jalvevel.med.my.data.MyDataRepository;
import com.jalvevel.med.my.data.bean.MyDistributionDetailResDto;
import com.jalvevel.med.my.data.bean.MyLiveManageListReqDto;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

public class MyDistributionPresenterImpl implements MyDistributionContract.MyDistributionPresenter {

    private final MyDataRepository repository;
    private final MyDistributionContract.MyDistributionView view;
    private CompositeSubscription disposables;

    /**
     * Shared by both load paths and passed to the view by reference; it grows with each non-empty
     * later page.
     */
    private List<MyDistributionDetailResDto> items = new ArrayList<>();
    // create time of the last loaded item, sent as the paging cursor
    private Long lastCreateTime;

    public MyDistributionPresenterImpl(MyDistributionContract.MyDistributionView view, MyDataRepository repository) {
        this.view = view;
        this.repository = repository;
        this.disposables = new CompositeSubscription();
        view.setPresenter(this);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
        this.disposables.clear();
    }

    @Override
    public void loadData(Context context) {
        // A fresh request object with no last time set, unlike the one loadMoreData builds.
        MyLiveManageListReqDto myLiveManageListReqDto = new MyLiveManageListReqDto();
        this.disposables.add(this.repository.fetchMyDistributionDetail(context, true, myLiveManageListReqDto,
                new MyDataCallbacks.MyDistributionDetailCallback() {
                    @Override
                    public void onSuccess(List<MyDistributionDetailResDto> items) {
                        if (items != null && items.size() > 0) {
                            // Clears before adding so a reload replaces rather than duplicates; an
                            // empty reply skips this and leaves the old list and cursor in place.
                            MyDistributionPresenterImpl.this.items.clear();
                            MyDistributionPresenterImpl.this.items.addAll(items);
                            // The cursor is the create time of the final record; for example,
                            // records created at 300, 200 and 100 give lastCreateTime 100.
                            lastCreateTime = MyDistributionPresenterImpl.this.items.get(MyDistributionPresenterImpl.this.items.size() - 1).getCreateTime();
                            view.showData(MyDistributionPresenterImpl.this.items);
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
        // Null if no first page has loaded yet, in which case the request carries a null last
        // time.
        myLiveManageListReqDto.setLastTime(lastCreateTime);
        this.disposables.add(this.repository.fetchMyDistributionDetail(context, false, myLiveManageListReqDto,
                new MyDataCallbacks.MyDistributionDetailCallback() {
                    @Override
                    public void onSuccess(List<MyDistributionDetailResDto> items) {
                        if (items != null && items.size() > 0) {
                            // Appends without clearing; for example, a held list of 20 and a reply
                            // of 10 gives 30 records and moves the cursor to the 30th record's
                            // create time.
                            MyDistributionPresenterImpl.this.items.addAll(items);
                            lastCreateTime = MyDistributionPresenterImpl.this.items.get(MyDistributionPresenterImpl.this.items.size() - 1).getCreateTime();
                        }
                        // Called even for an empty or null reply, with the list unchanged.
                        view.showMoreData(MyDistributionPresenterImpl.this.items);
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
    public void scrollToTop() {
        view.showTopItem();
    }
}
