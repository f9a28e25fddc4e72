/*
 * Declares callbacks for distribution data: one returns a list of items, the other a page bean
 * that pairs them with profile data; each can also report a failure message, token expiry or an
 * error.
 */
package com.jalvevel.med.my.data;

import com.jalvevel.med.my.data.bean.DistributionPageShowBean;
import com.jalvevel.med.my.data.bean.MyDistributionItemBean;

import java.util.List;

public interface MyDistributionContract {
    interface DistributionListCallback {
        void onSuccess(List<MyDistributionItemBean> list);

        void onFailure(String msg);

        void onTokenExpired();

        void onError();
    }

    interface DistributionPageCallback {
        void onSuccess(DistributionPageShowBean data);

        void onFailure(String msg);

        void onTokenExpired();

        void onError();
    }
}
