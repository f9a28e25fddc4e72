/*
 * Loads a user's bail details and withdraws the deposit through the repository, routing each
 * callback to the view. Both requests take their Context from the clicked View and are added to
 * one CompositeSubscription that onStop clears. A successful withdrawal also stores a zero deposit
 * through SpUtils before telling the view.
 */
package com.jalvevel.med.my.live;

import android.view.View;

import com.jalvevel.med.my.data.MyDataCallbacks;
import com.jalvevel.med.my.data.MyDataRepository;
import com.jalvevel.med.my.data.bean.MyBailDetailResDto;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.SpUtils;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

public class MyBailPresenterImpl implements MyBailContract.MyBailPresenter {

    private final MyDataRepository repository;
    private CompositeSubscription disposables;
    private final MyBailContract.MyBailView view;

    public MyBailPresenterImpl(MyBailContract.MyBailView view, MyDataRepository repository) {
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
    public void loadBailDetail(View v) {
        this.disposables.add(repository.fetchMyBailDetail(v.getContext(), true,
                new MyDataCallbacks.MyBailDetailCallback() {
                    @Override
                    public void onSuccess(List<MyBailDetailResDto> items) {
                        // A null or empty list shows nothing at all: no data, no empty page and no
                        // message.
                        if (items != null && items.size() > 0) {
                            LogUtils.d("tag", "dataSize = " + items.size());
                            view.showData(items);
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

                    // A general error while loading details changes nothing on screen.
                    @Override
                    public void onError() {
                    }
                }));
    }

    @Override
    public void withdrawDeposit(View v) {
        this.disposables.add(repository.requestStatus(v.getContext(), true, new MyDataCallbacks.SimpleResultCallback() {
            @Override
            public void onSuccess() {
                // Stores the string "0.0" under USER_DEPOSIT via SpUtils, so later reads of the
                // saved deposit see zero; v is captured from the enclosing method.
                SpUtils.put(v.getContext(), "USER_DEPOSIT", "0.0");
                view.showWithdrawSuccess();
            }

            @Override
            public void onFailure(String errorMsg) {
                // Every non-success outcome calls showWithdrawFail first, then adds the specific
                // message or the login page where one applies.
                view.showWithdrawFail();
                view.showErrorMsg(errorMsg);
            }

            @Override
            public void onTokenExpired() {
                view.showWithdrawFail();
                view.showLoginPage();
            }

            @Override
            public void onError() {
                view.showWithdrawFail();
            }
        }));
    }
}
