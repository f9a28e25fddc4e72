/*
 * Declares the four outcomes PurchasedRepository reports: the purchased item list, a failure
 * message, token expiry and an error.
 */
package com.jalvevel.med.my.data;

import com.jalvevel.med.my.data.bean.MyPurcahsedItemBean;

import java.util.List;

public interface PurchasedDataSource {

    interface PurchasedCallback{
        void onSuccess(List<MyPurcahsedItemBean> items);

        void onFailure(String msg);

        void onTokenExpired();

        void onError();
    }
    
}
