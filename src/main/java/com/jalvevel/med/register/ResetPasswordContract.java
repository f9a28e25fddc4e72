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
         * encryptPhone is already encrypted; the phone is not encrypted again here.
         */
        void resetPassword(View submit, String verifyCode, String encryptPhone);
        boolean isPhoneValid(String phoneNo);
        /**
         * Checks only the password text, not the phone.
         */
        boolean isPasswordValid(String pwd);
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
