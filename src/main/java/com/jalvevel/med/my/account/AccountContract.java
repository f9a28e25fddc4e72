/*
 * Pairs the account list screen with its presenter. The presenter loads the first page or the next
 * page given a Context. The view receives the list, the balance string, an error message, or a
 * request to log in.
 */
package com.jalvevel.med.my.account;

import android.content.Context;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;
import com.jalvevel.med.my.data.bean.MyAccountItemBean;

import java.util.List;

public interface AccountContract {

    interface AccountView extends BaseView<AccountContract.AccountPresenterContract> {

        void showData(List<MyAccountItemBean> accountList);

        void showErrorMsg(String msg);

        void showLoginPage();

        void showMainData(String money);

        void showMoreData(List<MyAccountItemBean> myAccountItemBeen);
    }

    interface AccountPresenterContract extends BaseCallback{

        void loadData(Context context);

        void loadMore(Context context);
    }
}
