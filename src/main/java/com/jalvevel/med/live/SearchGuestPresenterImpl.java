/*
 * Runs the guest search for a live session. A first search replaces the result list, and load-more
 * appends a page after the last result's creation time. Deleting a guest asks the server, then
 * opens the guest list page on success. A loadingMore flag marks a page request in flight so
 * onStop can close it off before cancelling requests.
 */
package com.jalvevel.med.live;

import rx.subscriptions.CompositeSubscription;
import android.content.Context;
import android.view.View;

import com.jalvevel.med.live.data.LiveCallbacks;
import com.jalvevel.med.live.data.LiveRepositoryImpl;
import com.jalvevel.med.live.data.bean.DeleteGuestReqDto;
import com.jalvevel.med.mainmenu.data.bean.MainSearchReqDto;
import com.jalvevel.med.mainmenu.data.bean.MainSearchUserResDto;
import com.jalvevel.med.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchGuestPresenterImpl implements GuestSearchContract.GuestSearchPresenter {

    private final GuestSearchContract.GuestSearchView view;
    private final LiveRepositoryImpl repository;
    private CompositeSubscription subscriptions;

    /**
     * Accumulated results; the same object is passed to every view call.
     */
    private List<MainSearchUserResDto> guests = new ArrayList<MainSearchUserResDto>();
    /**
     * Creation time of the last result held, used as the load-more cursor; null until a search
     * returns results.
     */
    private Long lastTime;
    /**
     * True from a load-more request until its success or failure callback runs or onStop resets
     * it.
     */
    private boolean loadingMore;

    public SearchGuestPresenterImpl(GuestSearchContract.GuestSearchView view, LiveRepositoryImpl repository){
        this.view = view;
        this.repository = repository;
        this.subscriptions = new CompositeSubscription();
        this.view.setPresenter(this);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        // A cleared request may never call back, so the flag is reset and the view gets the
        // current list through showMoreData here, as the callbacks would have done.
        if (loadingMore) {
            loadingMore = false;
            view.showMoreData(guests);
        }
        this.subscriptions.clear();
    }

    @Override
    public void searchGuests(Context context, String searchTxt) {
        LogUtils.d("Tag","searchTxt = "+searchTxt);
        MainSearchReqDto dto=new MainSearchReqDto();
        dto.setContent(searchTxt);
        LiveCallbacks.MainSearchCallback callBack = new LiveCallbacks.MainSearchCallback() {
            @Override
            public void onSuccess(List<MainSearchUserResDto> data) {
                // An empty or null result keeps the previous results and cursor and only shows a
                // no-data message.
                if (data != null && data.size() > 0){
                    guests.clear();
                    guests.addAll(data);
                    // Example: results created at 300, 200 and 100 leave lastTime at 100 for the
                    // next page.
                    lastTime = guests.get(guests.size() - 1).getCreateTime();
                    view.showUserData(guests);
                } else {
                    view.showErrorMsg("暂无数据");
                }
            }

            @Override
            public void onFailure(String message) {
                view.showErrorMsg(message);
            }

            @Override
            public void onTokenExpired() {
                view.showLoginPage();
            }
        };
        subscriptions.add(repository.searchUsers(context, dto,true,callBack));
    }

    @Override
    public void loadMoreGuests(Context context, String searchTxt) {
        LogUtils.d("Tag","searchTxt = "+searchTxt);
        MainSearchReqDto dto=new MainSearchReqDto();
        dto.setContent(searchTxt);
        dto.setLastTime(lastTime);
        // Set before the request so onStop can tell a page load is pending.
        loadingMore = true;
        LiveCallbacks.MainSearchCallback callBack = new LiveCallbacks.MainSearchCallback() {
            @Override
            public void onSuccess(List<MainSearchUserResDto> data) {
                // Reset before the list is handed on, whether or not the page had items.
                loadingMore = false;
                if (data != null && data.size() > 0){
                    guests.addAll(data);
                    lastTime = guests.get(guests.size() - 1).getCreateTime();
                }
                view.showMoreData(guests);
            }

            @Override
            public void onFailure(String message) {
                loadingMore = false;
                view.showMoreData(guests);
                view.showErrorMsg(message);
            }

            @Override
            public void onTokenExpired() {
                view.showLoginPage();
            }
        };
        subscriptions.add(repository.searchUsers(context, dto,true,callBack));
    }

    @Override
    public void deleteGuest(View itemView,Long userId,Long liveId) {
        DeleteGuestReqDto dto = new DeleteGuestReqDto();
        dto.setLiveId(liveId);
        dto.setUserId(userId);
        LiveCallbacks.ResultCallback callback = new LiveCallbacks.ResultCallback() {
            @Override
            public void onSuccess() {
                view.showGuestListPage();
            }

            @Override
            public void onFailure(String message) {
                view.showErrorMsg(message);
            }

            @Override
            public void onTokenExpired() {
                view.showLoginPage();
            }
        };
        // The request uses the tapped row's context.
        subscriptions.add(repository.removeGuest(itemView.getContext(), dto, callback));
    }

    @Override
    public void openGuestList() {
        // Navigates without any request.
        view.showGuestListPage();
    }
}
