/*
 * Callback contracts that the login requests report through. Each has a success path and a failure
 * path that carries a message. The WeChat and verify-code logins also have a bind-phone path that
 * receives the response, and the plain login has a token-expiry signal with no payload.
 */
package com.jalvevel.med.login.data;

import com.jalvevel.med.login.data.bean.LoginResDto;
import com.jalvevel.med.login.data.bean.LoginWechatResDto;
import com.jalvevel.med.login.data.bean.LoginWithVerifyCodeResDto;

public interface LoginRepository {
    interface LoginCallback {
        void onSuccess(LoginResDto resDto);

        void onFailure(String error);

        void onTokenExpired();
    }

    interface LoginWechatCallback {
        void onSuccess(LoginWechatResDto resDto);

        void onFailure(String error);

        void onBindPhone(LoginWechatResDto resDto);
    }

    interface VerifyCodeCallback {
        void onSuccess();

        void onFailure(String error);
    }

    interface LoginWithVerifyCodeCallback {
        void onSuccess(LoginWithVerifyCodeResDto resDto);

        void onFailure(String error);

        void onBindPhone(LoginWithVerifyCodeResDto resDto);
    }
}
