/*
 * Pairs a password-reset view with its presenter. The presenter validates and submits a new
 * password for a phone number, and the view shows errors or returns to login.
 */
package com.jalvevel.med.register;

import android.view.View;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;

public interface ResetPwdContract {

    interface View2 extends BaseView<Presenter> {

        void showErrMsg(String msg);

        void showLoginPage();
    }

    interface Presenter extends BaseCallback {

        boolean isPasswordValid(String password);

        void submitResetPwd(View view, String pwd, String pwdAgain, String phone);

    }
}
