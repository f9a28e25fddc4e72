/*
 * Declares the callbacks for the user's EDA entries. One returns a list, one returns nothing for
 * actions such as hide or delete, and one returns an EDADetailResDto. Each of them also reports a
 * failure message, token expiry or an error.
 */
package com.jalvevel.med.my.data;

import com.jalvevel.med.eda.data.bean.EDADetailResDto;
import com.jalvevel.med.my.data.bean.MyEdaListResDto;

import java.util.List;

public interface MyEdaContract {
    interface EdaListCallback {
        void onSuccess(List<MyEdaListResDto> list);

        void onFailure(String msg);

        void onTokenExpired();

        void onError();
    }

    interface EdaActionCallback {
        void onSuccess();

        void onFailure(String msg);

        void onTokenExpired();

        void onError();
    }

    interface EdaDetailCallback {
        void onSuccess(EDADetailResDto data);

        void onFailure(String msg);

        void onTokenExpired();

        void onError();
    }

}
