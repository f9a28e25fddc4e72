/*
 * Declares the result hooks for a request that yields a list of RecommendListBean; failure reports
 * only a message.
 */
package com.jalvevel.med.mainmenu.data;

import com.jalvevel.med.information.data.bean.RecommendListBean;

import java.util.List;

public interface RecommendListCallbacks {
    interface RecommendListCallback{
        void onSuccess(List<RecommendListBean> recommendListBeanList);
        void onTokenExpired();
        void onFailure(String message);

    }
}
