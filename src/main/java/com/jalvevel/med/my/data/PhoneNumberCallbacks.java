/*
 * Outcomes of phone-number requests: success without data, failure message, or expired token.
 */
package com.jalvevel.med.my.data;

/**
 * 手机号相关请求回调
 */
public interface PhoneNumberCallbacks {
    interface PhoneNumberCallback {
        void onSuccess();
        void onFailure(String msg);
        void onTokenExpired();
    }
}
