/*
 * Declares the callback that reports password-reset success or a failure message.
 */
package com.jalvevel.med.register.data;

public interface ResetPwdDataSource {

    interface ResetPwdCallback {
        void onSuccess();

        void onFailure(String message);
    }
}
