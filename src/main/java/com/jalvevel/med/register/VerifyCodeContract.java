/*
 * Pairs a verification-code view with its presenter. The presenter validates a phone and a code
 * and then requests and submits the code. The view reports errors or moves to the next page with a
 * phone.
 */
package com.jalvevel.med.register;

import android.view.View;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;

/**
 * 发送并提交验证码
 */
public interface VerifyCodeContract {

    interface View2 extends BaseView<Presenter> {

        void showErrorMsg(String msg);

        void showNextPage(String phone);

    }

    interface Presenter extends BaseCallback {

        boolean isPhoneValid(String phone);

        boolean isCodeValid(String code);

        void sendVerifyCode(View view, String phone);

        void submitVerifyCode(View view, String phone, String code);
    }

}
