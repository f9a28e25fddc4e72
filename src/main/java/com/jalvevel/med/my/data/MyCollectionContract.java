/*
 * Declares the callbacks for favorites: a list callback that gets beans, a failure message with
 * status code, token expiry or an error; a delete callback with no data; and a detail callback
 * that returns an EDADetailResDto.
 */
package com.jalvevel.med.my.data;

import com.jalvevel.med.eda.data.bean.EDADetailResDto;
import com.jalvevel.med.my.data.bean.MyCollectionBean;

import java.util.List;

public interface MyCollectionContract {
    interface CollectionListCallback {
        void onSuccess(List<MyCollectionBean> list);

        void onFailure(String msg, int statusCode);

        void onTokenExpired();

        void onError();
    }

    interface CollectionDeleteCallback {
        void onSuccess();

        void onFailure(String msg);

        void onTokenExpired();
    }

    interface CollectionDetailCallback {
        void onSuccess(EDADetailResDto data);

        void onFailure(String msg);

        void onTokenExpired();
    }
}
