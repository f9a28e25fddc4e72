/*
 * Declares the two callbacks the hot-EDA repository reports through, one for the more-hot list and
 * one for a hot detail. Each has success, message-only failure and token expiry.
 */
package com.jalvevel.med.eda.data;

import com.jalvevel.med.eda.data.bean.EDAHotDetailResDto;
import com.jalvevel.med.eda.data.bean.EDAHotMoreBean;

import java.util.List;

public interface HotContract {

    interface HotMoreCallback {

        void onSuccess(List<EDAHotMoreBean> edaHotMoreBeen);

        void onFailure(String msg);

        void onTokenExpired();

    }

    interface HotDetailCallback {

        void onSuccess(EDAHotDetailResDto edaHotDetailResDto);

        void onFailure(String msg);

        void onTokenExpired();

    }

}
