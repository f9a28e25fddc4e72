/*
 * Defines the two sides of the phone-number verification screen. The presenter sends and submits
 * verification codes and checks input; the view receives error, login-page and next-page
 * callbacks.
 */
package com.jalvevel.med.my.privacy;

import android.view.View;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;

public interface PhoneVerifyContract {

    interface PhoneVerifyView extends BaseView<PhoneVerifyPresenter> {

        void showErrorMsg(String msg);

        void showLoginPage();

        void showNextPage();

    }

    interface PhoneVerifyPresenter extends BaseCallback {

        void sendVerifyCode(View view, String phone);

        void submitVerifyCode(View view, String code, String phone);

        boolean isValidCode(String code);

        boolean isValidPhone(String phone);

    }

}
