/*
 * Declares two callbacks for blacklist calls: one receives the list or a failure message with
 * status code, token expiry, or a separate error; the other reports a check with no data.
 */
package com.jalvevel.med.my.data;

import com.jalvevel.med.my.data.bean.MyBlacklistBean;

import java.util.List;

public interface MyBlacklistContract {
    interface BlacklistListCallback {
        void onSuccess(List<MyBlacklistBean> list);

        void onFailure(String msg, int statusCode);

        void onTokenExpired();

        void onError();
    }

    interface BlacklistCheckCallback {
        void onSuccess();

        void onFailure(String msg);

        void onTokenExpired();
    }
}
