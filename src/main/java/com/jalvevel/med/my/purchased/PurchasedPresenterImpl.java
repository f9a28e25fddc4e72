/*
 * Loads the user's purchased items page by page and sends them to the view. loadFirstPage replaces
 * the held list and loadNextPage appends to it. Each success records the last item's end time in
 * lastTime, which the next page request sends as its cursor. The same list instance is handed to
 * the view each time. openItem picks a room screen from the item's live type, and formatPrice
 * turns a price into label text.
 */
package com.jalvevel.med.my.purchased;

import android.content.Context;

import com.jalvevel.med.my.data.PurchasedDataSource;
import com.jalvevel.med.my.data.PurchasedRepository;
import com.jalvevel.med.my.data.bean.MyLiveManageListReqDto;
import com.jalvevel.med.my.data.bean.MyPurcahsedItemBean;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

public class PurchasedPresenterImpl implements PurchasedContract.PurchasedPresenter {

    /**
     * Paging cursor: the timeEnd of the last item held. It stays null until a first page succeeds.
     */
    private Long lastTime;

    private final PurchasedContract.PurchasedView view;

    private final PurchasedRepository repository;

    /**
     * One list, reused across loads and passed to the view by reference.
     */
    private List<MyPurcahsedItemBean> purchasedList = new ArrayList<>();

    private CompositeSubscription subscriptions;
    private Context context;

    public PurchasedPresenterImpl(PurchasedContract.PurchasedView view, PurchasedRepository repository,
                                  Context context) {
        this.view = view;
        this.repository = repository;

        subscriptions = new CompositeSubscription();
        this.context = context;
        view.setPresenter(this);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

        // Unsubscribes every pending load so no callback reaches the view after stop.
        subscriptions.clear();

    }


    @Override
    public void loadFirstPage(Context context) {

        MyLiveManageListReqDto myLiveManageListReqDto = new MyLiveManageListReqDto();

        // No cursor is set on this request, and true is passed where loadNextPage passes false.
        subscriptions.add(repository.loadPurchasedItems(context, myLiveManageListReqDto, true, new PurchasedDataSource.PurchasedCallback() {
            @Override
            public void onSuccess(List<MyPurcahsedItemBean> purchaseds) {
                // A null or empty first page shows the empty view and leaves the held list and
                // lastTime unchanged.
                if (purchaseds == null || purchaseds.size() <= 0) {
                    view.showEmptyPage();
                } else {
                    purchasedList.clear();
                    purchasedList.addAll(purchaseds);
                    // E.g. with three items held, lastTime becomes the timeEnd of the item at
                    // index 2.
                    lastTime = purchasedList.get(purchasedList.size() - 1).getTimeEnd();
                    view.showData(purchasedList);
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
    public void loadNextPage(Context context) {

        MyLiveManageListReqDto myLiveManageListReqDto = new MyLiveManageListReqDto();
        // Sends lastTime as the cursor; it is null if no first page has succeeded yet.
        myLiveManageListReqDto.setLastTime(lastTime);

        subscriptions.add(repository.loadPurchasedItems(context, myLiveManageListReqDto, false, new PurchasedDataSource.PurchasedCallback() {
            @Override
            public void onSuccess(List<MyPurcahsedItemBean> purchaseds) {
                // An empty page leaves the list and cursor as they are, but showMoreData still
                // runs so the view can end its load-more state.
                if (purchaseds != null && purchaseds.size() > 0) {
                    purchasedList.addAll(purchaseds);
                    lastTime = purchasedList.get(purchasedList.size() - 1).getTimeEnd();
                }
                view.showMoreData(purchasedList);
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

    @Override
    public void openItem(MyPurcahsedItemBean myPurcahsedItemBean) {
        // Live type 1 opens the live room with the live id only; types 2 and 3 also pass the
        // item's speaker id. Any other type does nothing.
        switch (myPurcahsedItemBean.getLiveType()){
            case 1:
                view.showLiveRoom(myPurcahsedItemBean.getLiveId());
                break;
            case 2:
                view.showAudioRoom(myPurcahsedItemBean.getLiveId(),myPurcahsedItemBean.getSpeakerId());
                break;
            case 3:
                view.showVideoRoom(myPurcahsedItemBean.getLiveId(),myPurcahsedItemBean.getSpeakerId());
                break;
        }
    }

    /**
     * Works from Double's decimal string. 0.5 gives "0.5", which starts with "0" and yields 免费.
     * 29.9 gives "29.9", which is split at the dot into "¥29", so the fraction is dropped, not
     * rounded. Null returns an empty string.
     */
    @Override
    public String formatPrice(Double value) {
        String result = "";
        if (value != null) {
            String priceStr = String.valueOf(value);
            if (priceStr.startsWith("0")) {
                result = "免费";
            } else {
                String[] r = priceStr.split("\\.");
                result = "¥" + r[0];
            }
        }

        return result;
    }

}
