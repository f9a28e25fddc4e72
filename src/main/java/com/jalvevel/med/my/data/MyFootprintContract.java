/*
 * Declares the callbacks for footprint data: one returns a list of entries, one returns nothing
 * for an action, and one returns an EDADetailResDto. Each of them also reports a failure message,
 * token expiry or an error.
 */
package com.jalvevel.med.my.data;

import com.jalvevel.med.eda.data.bean.EDADetailResDto;
import com.jalvevel.med.my.data.bean.MyFootprintResDto;

import java.util.List;

public interface MyFootprintContract {
    interface FootprintListCallback {
        void onSuccess(List<MyFootprintResDto> list);

        void onFailure(String msg);

        void onTokenExpired();

        void onError();
    }

    interface FootprintActionCallback {
        void onSuccess();

        void onFailure(String msg);

        void onTokenExpired();

        void onError();
    }

    interface FootprintDetailCallback {
        void onSuccess(EDADetailResDto data);

        void onFailure(String msg);

        void onTokenExpired();

        void onError();
    }

}
