/*
 * Declares the two sides of the login screens. View2 implementations only navigate or show
 * messages when told to. Presenter implementations take clicks and field values, validate them,
 * call the repository and choose which View2 method to call. Both login fragments implement View2,
 * and LoginPresenter serves either one.
 */
package com.jalvevel.med.login;

import android.view.View;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;

/**
 * This specifies the contract between the view and the presenter.
 */
public interface LoginContract {

    interface View2 extends BaseView<Presenter> {
        void showForgetPwsPage();
        void showLoginSuccessPage();
        void showErrorMsg(String msg);
        void showWechatPage();
        void showLoginWithPwdPage();
        void showLastPage();
        void showRecommendPage();
    }

    /**
     * The onStart and onStop that LoginPresenter overrides come through BaseCallback; the
     * fragments call onStop from onPause.
     */
    interface Presenter extends BaseCallback {

        boolean isPhoneValid(String phone);

        boolean isPasswordValid(String password);

        void onForgetPwdClick();

        boolean isPhoneNumberValid(String phoneNumber);

        boolean isCaptchaValid(String captcha);

        void onHiddenLinkClick();
        void onPasswordLoginClick();
        void onWechatLoginClick();
        void login(View activity,String phone, String password);
        void onBackClick();
        void loginWithVerifyCode(String phone, String code);
        void sendVerifyCode(View view,String phone);
    }
}
