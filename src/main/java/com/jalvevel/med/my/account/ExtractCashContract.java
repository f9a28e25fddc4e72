/*
 * Pairs the withdrawal screen with its presenter. The view submits an amount string together with
 * the clicked View, and receives a success hint, the balance, an error, or a login request.
 */
package com.jalvevel.med.my.account;

import android.view.View;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;

public interface ExtractCashContract {

    interface ExtractCashPresenterContract extends BaseCallback {

        void submitExtract(View view,String extractAmount);
    }

    interface ExtractCashView extends BaseView<ExtractCashPresenterContract> {

        void showExtractSuccessHint();

        void showCurrentBalance(String balance);

        void showErrorMsg(String msg);

        void showLoginPage();
    }
}
