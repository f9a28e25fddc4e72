/*
 * Loads the wallet summary and pages of account records from MyWalletRepository, keeping one
 * accumulated list and a time cursor between calls. loadData replaces the list, caches the balance
 * and pushes it to the view. loadMore appends the next page after the cursor. loadData should
 * succeed first, because loadMore sends whatever lastTime holds, and that stays null until a page
 * has loaded. onStop drops every pending request.
 */
package com.jalvevel.med.my.account;

import android.content.Context;
import android.text.TextUtils;

import rx.subscriptions.CompositeSubscription;
import com.jalvevel.med.my.data.MyWalletRepository;
import com.jalvevel.med.my.data.WalletDataSource;
import com.jalvevel.med.my.data.bean.MyAccountItemBean;
import com.jalvevel.med.my.data.bean.MyLiveManageListReqDto;
import com.jalvevel.med.my.data.bean.MyWalletShowBean;
import com.jalvevel.med.utils.SpUtils;
import com.jalvevel.med.utils.StringHelper;

import java.util.ArrayList;
import java.util.List;

public class AccountPresenter implements AccountContract.AccountPresenterContract {
    private final AccountContract.AccountView view;
    private final MyWalletRepository repository;
    /**
     * Every request is added here so onStop can cancel all pending callbacks at once. clear,
     * unlike unsubscribe, leaves the composite usable for later loads.
     */
    private CompositeSubscription subscriptions;
    /**
     * The same list instance goes to the view on every call, so the adapter shows this list
     * directly.
     */
    private List<MyAccountItemBean> items = new ArrayList();
    // Create time of the last loaded item, used as the paging cursor
    private Long lastTime;

    public AccountPresenter(AccountContract.AccountView view, MyWalletRepository repository){
        this.view = view;
        this.repository = repository;
        this.subscriptions = new CompositeSubscription();
        // Registers itself with the view while being built, so constructing the presenter is all
        // the wiring needed.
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
    public void loadData(Context context) {
        MyLiveManageListReqDto myLiveManageListReqDto = new MyLiveManageListReqDto();
        subscriptions.add(repository.fetchWallet(context, myLiveManageListReqDto, new WalletDataSource.WalletCallback() {
            @Override
            public void onSuccess(MyWalletShowBean data) {
                if(data != null){
                    // A missing or empty list leaves the current items and cursor as they were.
                    if(data.getDataList() != null && data.getDataList().size() > 0){
                        items.clear();
                        items.addAll(data.getDataList());
                        // Example: after three items load, the third item's create time becomes
                        // the cursor that loadMore sends.
                        lastTime = items.get(items.size() - 1).getCreateTime();
                        view.showData(items);
                    }
                    if(data.getMyProfileResDto() !=null){
                        // Caches the balance, stored as an empty string when null, so the account
                        // and withdrawal screens can show it before any request returns.
                        SpUtils.put(context, "USER_MONEY", StringHelper.nullToEmpty(data.getMyProfileResDto().getMoney()));
                        // A null or empty money value is displayed as 0.0.
                        view.showMainData(TextUtils.isEmpty(data.getMyProfileResDto().getMoney())?"0.0":data.getMyProfileResDto().getMoney());
                    }

                }

            }

            @Override
            public void onFailure(String msg) {
                view.showErrorMsg(msg);
            }

            @Override
            public void onTokenExpired() {
                view.showLoginPage();
            }

            @Override
            public void onError() {

            }
        }));
    }

    @Override
    public void loadMore(Context context) {
        MyLiveManageListReqDto myLiveManageListReqDto = new MyLiveManageListReqDto();
        myLiveManageListReqDto.setLastTime(lastTime);
        subscriptions.add(repository.fetchAccountList(context, false, myLiveManageListReqDto, new WalletDataSource.AccountListCallback() {
            @Override
            public void onSuccess(List<MyAccountItemBean> data) {
                if(data != null && data.size() > 0){
                    items.addAll(data);
                    lastTime = items.get(items.size() - 1).getCreateTime();
                }
                // Called even when the page is empty, so the view can end its loading-more state.
                view.showMoreData(items);
            }

            @Override
            public void onFailure(String msg) {
                view.showErrorMsg(msg);
            }

            @Override
            public void onTokenExpired() {
                view.showLoginPage();
            }

            @Override
            public void onError() {
                // On error the unchanged list is shown again, which also ends the list's loading
                // indicator.
                view.showMoreData(items);
            }
        }));
    }
}
