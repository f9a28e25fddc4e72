/*
 * Declares the callback that reports a code check's success or its error message.
 */
package com.jalvevel.med.register.data;

public interface VerifyCodeDataSource {

    interface CodeCheckCallback {
        void onSuccess();

        void onFailure(String errorMsg);
    }
}
