/*
 * Declares the callback that returns login data after sign-up, or a failure message.
 */
package com.jalvevel.med.register.data;

import com.jalvevel.med.login.data.bean.LoginResDto;

public interface SignUpDataSource {

    interface SignUpCallback {
        void onSuccess(LoginResDto loginResDto);

        void onFailure(String message);
    }

}
