/*
 * Keeps the recommendation list and its paging cursor, loads pages from HotRepository and pushes
 * the results to the view. The initial load, refresh and load-more all call loadHotMore. The first
 * two send no cursor and replace the items; load-more sends lastTime and appends. Every request's
 * subscription goes into one CompositeSubscription that onStop clears. openDetail fetches an item
 * by id before asking the view to open its page.
 */
package com.jalvevel.med.eda.recommend;

import rx.subscriptions.CompositeSubscription;
import android.content.Context;
import android.view.View;

import com.jalvevel.med.eda.data.HotContract;
import com.jalvevel.med.eda.data.HotRepository;
import com.jalvevel.med.eda.data.bean.EDAHotDetailReqDto;
import com.jalvevel.med.eda.data.bean.EDAHotDetailResDto;
import com.jalvevel.med.eda.data.bean.EDAHotMoreBean;
import com.jalvevel.med.information.data.bean.GetMoreSubjectLiveReqDto;


import java.util.ArrayList;
import java.util.List;

/**
 * 功能：热门推荐Presenter类
 */

public class EDARecommendPresenter implements EDARecommendContract.Presenter {

    private final EDARecommendContract.View2 view;
    private final HotRepository repository;
    /**
     * In RxJava 1, clear() unsubscribes the members but leaves the composite usable, so requests
     * made after onStop can still be added.
     */
    private CompositeSubscription disposables;
    /**
     * The same list instance is handed to the view every time, and the adapter keeps it, so
     * changes here show up on the adapter's next refresh.
     */
    private List<EDAHotMoreBean> items = new ArrayList<>();
    /**
     * Holds the createTime of the last item held. It is null until the first non-empty page
     * arrives, so a loadMore before that sends a null cursor.
     */
    private Long lastTime;

    public EDARecommendPresenter(EDARecommendContract.View2 view, HotRepository repository) {
        this.view = view;
        this.repository = repository;
        disposables = new CompositeSubscription();
        // Registering with the view here lets the activity create the presenter without storing
        // it.
        view.setPresenter(this);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        disposables.clear();
    }

    @Override
    public void openDetail(final View v, Long hotId, final Integer officialFlag) {
        EDAHotDetailReqDto param = new EDAHotDetailReqDto();
        param.setHotId(hotId);
        // The request uses the tapped view's Context; a null detail is shown as a no-data error
        // rather than opening an empty page.
        disposables.add(repository.loadHotDetail(v.getContext(), param, new HotContract.HotDetailCallback() {
            @Override
            public void onSuccess(EDAHotDetailResDto data) {
                if (data != null) {
                    view.showItemDetailPage(data, officialFlag);
                } else {
                    view.showError("暂无数据");
                }
            }

            @Override
            public void onFailure(String message) {
                view.showError(message);
            }

            @Override
            public void onTokenExpired() {
                view.showLoginPage();
            }
        }));
    }

    @Override
    public void scrollToTop(){
        view.moveToTop();
    }

    @Override
    public void refresh(Context context) {
        // No lastTime is set, so the refresh asks for the first page.
        GetMoreSubjectLiveReqDto param = new GetMoreSubjectLiveReqDto();
        disposables.add(repository.loadHotMore(context, param, false, new HotContract.HotMoreCallback() {
            @Override
            public void onSuccess(List<EDAHotMoreBean> data) {
                // An empty refresh keeps the old items but still calls showRefreshData, so the
                // refresh indicator ends.
                if (data != null && data.size() > 0) {
                    items.clear();
                    items.addAll(data);
                    // For a page whose items have createTime values 100, 90 and 80, lastTime
                    // becomes 80 and the next loadMore sends 80.
                    lastTime = items.get(items.size() -1).getCreateTime();
                }
                view.showRefreshData(items);
            }

            @Override
            public void onFailure(String message) {
                view.showError(message);
            }

            @Override
            public void onTokenExpired() {
                view.showLoginPage();
            }
        }));
    }

    @Override
    public void loadMore(Context context) {
        GetMoreSubjectLiveReqDto param = new GetMoreSubjectLiveReqDto();
        param.setLastTime(lastTime);
        disposables.add(repository.loadHotMore(context, param, false, new HotContract.HotMoreCallback() {
            @Override
            public void onSuccess(List<EDAHotMoreBean> data) {
                // An empty page leaves both items and lastTime unchanged, but showLoadMoreData is
                // still called so the footer resets.
                if (data != null && data.size() > 0) {
                    items.addAll(data);
                    lastTime = items.get(items.size() - 1).getCreateTime();
                }
                view.showLoadMoreData(items);
            }

            @Override
            public void onFailure(String message) {
                view.showError(message);
            }

            @Override
            public void onTokenExpired() {
                view.showLoginPage();
            }
        }));
    }

    @Override
    public void loadInitial(Context context) {
        GetMoreSubjectLiveReqDto param = new GetMoreSubjectLiveReqDto();
        // Same request as refresh except the third argument is true.
        disposables.add(repository.loadHotMore(context, param, true, new HotContract.HotMoreCallback() {
            @Override
            public void onSuccess(List<EDAHotMoreBean> data) {
                // Unlike refresh, an empty first page reports no data through showError and never
                // calls showData.
                if (data != null && data.size() > 0) {
                    items.clear();
                    items.addAll(data);
                    lastTime = items.get(items.size() - 1).getCreateTime();
                    view.showData(items);
                } else {
                    view.showError("暂无数据");
                }
            }

            @Override
            public void onFailure(String message) {
                view.showError(message);
            }

            @Override
            public void onTokenExpired() {
                view.showLoginPage();
            }
        }));
    }

    @Override
    public String formatReadCount(Integer count) {
        // A null count reads as zero: null gives "0人已阅读" and 12 gives "12人已阅读".
        return count == null ? 0 + "人已阅读" : count + "人已阅读";
    }

}
