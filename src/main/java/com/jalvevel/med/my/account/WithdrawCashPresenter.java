/*
 * Sends a withdrawal amount typed by the user to the wallet repository and routes the outcome back
 * to the view. The constructor registers this presenter with the view. submitExtract builds a
 * request DTO, passes a callback and keeps the returned subscription in a CompositeSubscription
 * that onStop clears, so requests still pending when the screen stops no longer deliver results.
 * On success the returned balance is written to shared preferences under "USER_MONEY" before the
 * view shows the success hint and the new balance.
 */
package com.jalvevel.med.my.account;

import android.view.View;

import rx.subscriptions.CompositeSubscription;
import com.jalvevel.med.my.data.MyWalletRepository;
import com.jalvevel.med.my.data.WalletDataSource;
import com.jalvevel.med.my.data.bean.MyWithdrawCashReqDto;
import com.jalvevel.med.my.data.bean.MyWithdrawCashResDto;
import com.jalvevel.med.utils.SpUtils;

public class WithdrawCashPresenter implements ExtractCashContract.ExtractCashPresenterContract {
    private final ExtractCashContract.ExtractCashView view;
    /**
     * Holds every withdrawal subscription started by submitExtract until onStop clears them.
     */
    private CompositeSubscription disposables;
    private final MyWalletRepository repository;
    public WithdrawCashPresenter(final ExtractCashContract.ExtractCashView view, MyWalletRepository repository) {
        this.view=view;
        this.repository=repository;
        this.disposables = new CompositeSubscription();
        view.setPresenter(this);
    }

    @Override
    public void onStart() {
        view.setPresenter(this);
    }
    @Override
    public void onStop() {
        // clear() unsubscribes everything added so far but leaves the composite usable, so a later
        // submitExtract can add to it again.
        disposables.clear();
    }
    @Override
    public void submitExtract(final View v,String money) {
        MyWithdrawCashReqDto myWithdrawCashResDto=new MyWithdrawCashReqDto();
        // money must be decimal text: "12.5" becomes 12.5, while empty or non-numeric text makes
        // parseDouble throw before any request is made.
        myWithdrawCashResDto.setMoney(Double.parseDouble(money));
        disposables.add((repository.withdrawCash(v.getContext(), true, myWithdrawCashResDto, new WalletDataSource.WithdrawCallback() {
            @Override
            public void onSuccess(MyWithdrawCashResDto myWithdrawCashResDto) {
                // The balance from the response is cached first, then the view is refreshed with
                // the same value.
                SpUtils.put(v.getContext(),"USER_MONEY",myWithdrawCashResDto.getMoney());
                view.showExtractSuccessHint();
                view.showCurrentBalance(myWithdrawCashResDto.getMoney());
            }

            @Override
            public void onFailure(String errorMsg) {
                view.showErrorMsg(errorMsg);
            }

            @Override
            public void onError() {

            }

            @Override
            public void onTokenExpired() {
                // A server-side token expiry sends the user to the login page.
                view.showLoginPage();
            }
        })));
    }
}
