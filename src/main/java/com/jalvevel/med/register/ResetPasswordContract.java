package com.jalvevel.med.register;

import android.view.View;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;

/**
 * Reset Password Contract.
 */

public interface ResetPasswordContract {
    /**
     * Reset Password Presenter interface for all actions.
     */
    interface Presenter extends BaseCallback {
        void sendVerifyCode(View verifyCode, String phoneNo);
        /**
         * phone is the plain number; it is encrypted here before the code is checked.
         */
        void submitVerifyCode(View submit, String verifyCode, String phone);
        boolean isPhoneValid(String phoneNo);
        /**
         * Checks only the verify code text, not the phone.
         */
        boolean isCodeValid(String code);
    }
    /**
     * Reset Password View interface for all actions.
     */
    interface View2 extends BaseView<Presenter> {
        /**
         * Passes the encrypted phone on, so the next page never gets the plain number.
         */
        void showNextPage(String encryptPhone);
        void showErrorMsg(String msg);
    }
}
