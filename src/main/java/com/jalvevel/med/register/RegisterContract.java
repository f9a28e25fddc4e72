/*
 * Pairs a sign-up view with its presenter. The presenter checks passwords, submits the
 * registration and opens the agreement. The view reports errors or moves to the recommend or
 * agreement page.
 */
package com.jalvevel.med.register;

import android.view.View;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;

/**
 * 注册
 */
public interface RegisterContract {

    interface View2 extends BaseView<Presenter> {

        void showErrorMsg(String msg);

        void showRecommendPage();

        void showAgreementPage();

    }

    interface Presenter extends BaseCallback {

        void openAgreement();

        boolean isPasswordValid(String password);

        void submitRegister(View view, String pwd, String pwdAgain, String phone, String nickname, String openId);
    }

}
