/*
 * Loads a user's trends feed from the remote data source and keeps the accumulated entries.
 * loadTrends and refreshTrends fetch the first page and replace the list, while loadMoreTrends
 * sends the createTime of the last loaded entry as a cursor and appends the next page. Each
 * non-empty load updates that cursor, and onStop cancels pending requests. Click handlers route to
 * the view, opening the own-home page when the clicked id matches the stored user id.
 */
package com.jalvevel.med.my.home;

import android.content.Context;
import android.view.View;

import com.jalvevel.med.mainmenu.data.bean.UserTrendsReqDto;
import com.jalvevel.med.my.data.MyDataSource;
import com.jalvevel.med.my.data.MyRemoteDataSource;
import com.jalvevel.med.my.data.bean.UserTrendsResDto;
import com.jalvevel.med.utils.SpUtils;

import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;
import java.util.List;

public class TrendsPresenter implements TrendsContract.Presenter {
    private final TrendsContract.TrendsView view;
    private final Context context;
    private final MyRemoteDataSource repository;
    private CompositeSubscription subscriptions;
    /**
     * One list instance for all loads, handed to the view each time, so the view always sees the
     * same object grown or replaced in place.
     */
    private List<UserTrendsResDto> trends;
    /**
     * Paging cursor; null until the first non-empty load, so an early loadMoreTrends sends null.
     */
    private Long lastTime;

    public TrendsPresenter(TrendsContract.TrendsView view, Context context, MyRemoteDataSource repository) {
        this.view = view;
        this.context = context;
        this.repository = repository;
        subscriptions = new CompositeSubscription();
        this.trends = new ArrayList<>();
        view.setPresenter(this);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        subscriptions.clear();
    }

    @Override
    public void loadTrends() {
        // No lastTime is set, so this requests the first page.
        UserTrendsReqDto userTrendsReqDto = new UserTrendsReqDto();
        subscriptions.add(repository.getUserTrends(context, userTrendsReqDto, new MyDataSource.UserTrendsCallback() {
            @Override
            public void onSuccess(List<UserTrendsResDto> list) {
                if (list != null && list.size() > 0) {
                    trends.clear();
                    trends.addAll(list);
                    // The cursor is the last entry's createTime; with three entries it is the
                    // third one's.
                    lastTime = trends.get(trends.size()-1).getCreateTime();
                    view.showData(trends);
                } else {
                    // A null or empty first page shows the empty page and leaves the earlier list
                    // and cursor unchanged.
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
    public void loadMoreTrends() {
        UserTrendsReqDto userTrendsReqDto = new UserTrendsReqDto();
        userTrendsReqDto.setLastTime(lastTime);
        subscriptions.add(repository.getUserTrends(context, userTrendsReqDto, new MyDataSource.UserTrendsCallback() {
            @Override
            public void onSuccess(List<UserTrendsResDto> list) {
                // An empty page is ignored without any view callback, so reaching the end of the
                // feed is silent.
                if (list != null && list.size() > 0) {
                    trends.addAll(list);
                    lastTime = trends.get(trends.size()-1).getCreateTime();
                    // Passes the whole accumulated list, not only the new page.
                    view.showMoreData(trends);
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
    public void refreshTrends() {
        UserTrendsReqDto userTrendsReqDto = new UserTrendsReqDto();
        subscriptions.add(repository.getUserTrends(context, userTrendsReqDto, new MyDataSource.UserTrendsCallback() {
            @Override
            public void onSuccess(List<UserTrendsResDto> list) {
                if (list != null && list.size() > 0) {
                    trends.clear();
                    trends.addAll(list);
                    lastTime = trends.get(trends.size()-1).getCreateTime();
                }
                // Unlike loadTrends, this runs even for an empty result, passing the unchanged
                // list, so the view is always called back after a refresh.
                view.showRefreshData(trends);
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
    public void onUserClicked(View v, Long userId) {
        // USER_ID defaults to 0 when unset; comparing longValue avoids Long reference equality,
        // which fails for ids outside the boxed cache range of -128 to 127.
        Long currentUserId = (Long) SpUtils.get(v.getContext(), "USER_ID", 0L);
        if(currentUserId.longValue() == userId.longValue()){
            view.showUserSelfHomePage(userId);
        } else{
            view.showUserPage(userId);
        }
    }

    @Override
    public void onAttentionDetailClicked(String url, int shareType) {
        // Passes url and shareType through unchanged.
        view.showAttentionDetailPage(url,shareType);
    }

    @Override
    public void backToTop() {
        view.showBackToTopPage();
    }

}
