/*
 * Loads the past-guest list through MainMenuRepository2 and pages it by the createTime of the last
 * loaded item. loadList and refreshList replace the shared list. loadMoreList sends the stored
 * cursor and appends. Each successful fill moves the cursor to the new last item, so every page
 * call depends on the previous one. All requests join one CompositeSubscription that onStop
 * clears.
 */
package com.jalvevel.med.mainmenu;

import rx.subscriptions.CompositeSubscription;

import android.content.Context;
import android.view.View;

import com.jalvevel.med.information.data.bean.GetMoreSubjectLiveReqDto;
import com.jalvevel.med.mainmenu.data.MainMenuRepository2;
import com.jalvevel.med.mainmenu.data.SpecialColumnCallbacks;
import com.jalvevel.med.mainmenu.data.bean.PastGuestResDto;
import com.jalvevel.med.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class PastGuestPresenterImpl implements PastGuestContract.PastGuestPresenter{

    private final PastGuestContract.PastGuestView view;
    private final MainMenuRepository2 repository;
    private CompositeSubscription subscription;
    /**
     * Shared by all three loaders and handed to the view as the same reference each time.
     */
    private List<PastGuestResDto> guests = new ArrayList<>();
    /**
     * Paging cursor. It stays null until the first non-empty reply arrives.
     */
    private Long lastCreateTime;

    //初始化
    public PastGuestPresenterImpl(PastGuestContract.PastGuestView view, MainMenuRepository2 repository) {
        this.view = view;
        this.repository = repository;
        this.subscription = new CompositeSubscription();
        this.view.setPresenter(this);
    }

    //加载数据
    @Override
    public void loadList(Context context){
        GetMoreSubjectLiveReqDto dto = new GetMoreSubjectLiveReqDto();
        // Only the initial load passes true as the third repository argument; refresh and
        // load-more pass false.
        subscription.add(repository.loadPastGuests(context, dto, true, new SpecialColumnCallbacks.PastGuestCallback() {
            @Override
            public void onSuccess(List<PastGuestResDto> dataList) {
                // An empty first load reports an error message instead of showing an empty list.
                if (dataList != null && dataList.size() > 0){
                    guests.clear();
                    guests.addAll(dataList);
                    // Example: a reply of 20 guests whose last createTime is T sets the cursor to
                    // T, and the next loadMoreList asks for items after T.
                    lastCreateTime = guests.get(guests.size() - 1).getCreateTime();
                    view.showData(guests);
                }else {
                    view.showError("暂无数据");
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                view.showError(errorMsg);
            }

            @Override
            public void onTokenExpired() {
                view.showLoginPage();
            }
        }));
    }

    //刷新数据
    @Override
    public void refreshList(Context context){
        GetMoreSubjectLiveReqDto dto = new GetMoreSubjectLiveReqDto();
        subscription.add(repository.loadPastGuests(context, dto, false, new SpecialColumnCallbacks.PastGuestCallback() {
            @Override
            public void onSuccess(List<PastGuestResDto> dataList) {
                // An empty refresh keeps the old list and cursor, but still calls showRefreshData.
                if (dataList != null && dataList.size() > 0){
                    guests.clear();
                    guests.addAll(dataList);
                    lastCreateTime = guests.get(guests.size() - 1).getCreateTime();
                }
                view.showRefreshData(guests);
            }

            @Override
            public void onFailure(String errorMsg) {
                view.showError(errorMsg);
            }

            @Override
            public void onTokenExpired() {
                view.showLoginPage();
            }
        }));
    }
    //加载下一页数据
    @Override
    public void loadMoreList(Context context){
        GetMoreSubjectLiveReqDto dto = new GetMoreSubjectLiveReqDto();
        // Sent as null if no load has succeeded yet.
        dto.setLastTime(lastCreateTime);
        subscription.add(repository.loadPastGuests(context, dto, false, new SpecialColumnCallbacks.PastGuestCallback() {
            @Override
            public void onSuccess(List<PastGuestResDto> dataList) {
                if (dataList != null && dataList.size() > 0){
                    guests.addAll(dataList);
                    lastCreateTime = guests.get(guests.size() - 1).getCreateTime();
                }
                view.showLoadMoreData(guests);
            }

            @Override
            public void onFailure(String errorMsg) {
                view.showError(errorMsg);
                // The unchanged list is handed to the view after the error as well.
                view.showLoadMoreData(guests);
            }

            @Override
            public void onTokenExpired() {
                view.showLoginPage();
            }
        }));
    }

    //跳转到详情
    @Override
    public void onItemClick(View v,PastGuestResDto item ){

        // The stored id defaults to 0L. When the check against the item's user id passes, the self
        // home page opens and the method returns before the detail page.
        Long userId = (Long) SpUtils.get(v.getContext(),"USER_ID",0L);
        if ( userId == item.getUserId()){
            this.view.showSelfHomePage();
            return;
        }
        this.view.showItemDetailPage(item);
    }

    //粉丝数显示格式
    @Override
    public String formatFollowCount(Integer followCount) {
        // Example: 12 becomes "12人已关注", and null becomes "0人已关注".
        return followCount == null ? "0人已关注" : followCount + "人已关注";
    }

    //返回顶部
    @Override
    public void backToTop() {
        this.view.moveToTop();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        // Unsubscribes pending loads so their callbacks stop reaching the view. The composite
        // stays usable for later requests.
        subscription.clear();
    }
}
