package com.jalvevel.med.register;

import android.view.View;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;

/**
 * VerifyPhone Contract.
 */
public interface VerifyPhoneContract {
    /**
     * VerifyPhone Presenter interface for all actions.
     */
    interface Presenter extends BaseCallback {
        /**
         * verifyCode is the view the countdown writes to; it must be a TextView.
         */
        void sendVerifyCode(View verifyCode, String phoneNo);
        void bindPhone(View submit, String verifyCode, String phoneNo);
        /**
         * True for any non-empty string, with no format check.
         */
        boolean isNotEmpty(String text);
    }
    /**
     * VerifyPhone View interface for all actions.
     */
    interface View2 extends BaseView<Presenter> {
        /**
         * The page to open is chosen by the presenter and passed as a class.
         */
        void showNextPage(Class cls);
        void showErrorMsg(String msg);
    }
}
