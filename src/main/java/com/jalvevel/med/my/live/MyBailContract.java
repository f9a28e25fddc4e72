/*
 * Declares the bail-detail screen contract: the view shows detail rows, errors, a login prompt and
 * a withdrawal result, and the presenter loads details and withdraws the deposit, each given a
 * View.
 */
package com.jalvevel.med.my.live;

import android.view.View;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;
import com.jalvevel.med.my.data.bean.MyBailDetailResDto;

import java.util.List;

public interface MyBailContract {

    interface MyBailView extends BaseView<MyBailPresenter> {

        void showData(List<MyBailDetailResDto> items);

        void showErrorMsg(String errorMsg);

        void showLoginPage();

        void showWithdrawSuccess();

        void showWithdrawFail();
    }

    interface MyBailPresenter extends BaseCallback {

        void loadBailDetail(View view);

        void withdrawDeposit(View view);
    }
}
