/*
 * Declares the view and presenter pair for setting or changing a password. The presenter checks
 * the input and calls the server, then sends the view to a success page, an error message or the
 * login page.
 */
package com.jalvevel.med.my.setting;

import android.view.View;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;

public interface  PasswordContract {
    interface PasswordView extends BaseView<PasswordPresenter> {
        void showReviseSuccessPage();
        void showErrMsg(String errorMsg);
        void showLoginPage();
    }

    interface PasswordPresenter extends BaseCallback {
        void setPassword(View view, String pwd, String confirmPwd);
        void revisePassword(View view, String newPwd, String confirmPwd, String oldPwd);
        boolean isValidPassword(String password);
    }
}
