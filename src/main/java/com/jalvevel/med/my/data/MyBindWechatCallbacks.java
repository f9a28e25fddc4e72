/*
 * Declares the three outcomes a MyBindWechat request reports: result data, failure message,
 * expired token.
 */
package com.jalvevel.med.my.data;

import com.jalvevel.med.my.data.bean.MyBindWechatResDto;

public interface MyBindWechatCallbacks {
    interface MyBindWechatCallback {
        void onSuccess(MyBindWechatResDto data);

        void onFailure(String msg);

        void onTokenExpired();
    }
}
