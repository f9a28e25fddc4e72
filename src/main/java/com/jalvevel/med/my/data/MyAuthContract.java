/*
 * Declares the callback that authorization requests use to report a result, a failure message or
 * token expiry.
 */
package com.jalvevel.med.my.data;

import com.jalvevel.med.my.data.bean.AuthResDto;

public interface MyAuthContract {
    interface AuthCallback {
        void onSuccess(AuthResDto data);

        void onFailure(String msg);

        void onTokenExpired();
    }
}
