/*
 * Defines the callbacks for sending a registration code and binding a phone number. Binding
 * returns login data, or a message with its status code.
 */
package com.jalvevel.med.register.data;

import com.jalvevel.med.login.data.bean.LoginResDto;

public interface RegisterDataSource {


    interface SendCodeCallback {
        void onSuccess();

        void onFailure(String message);
    }

    interface BindPhoneCallback {
        void onSuccess(LoginResDto loginResDto);

        void onFailure(String message, int statusCode);
    }

}
