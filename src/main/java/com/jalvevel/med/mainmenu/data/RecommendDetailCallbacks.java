/*
 * Declares the result hooks for a request that yields a list of RecommendDetailBean; onFailure
 * takes only a message.
 */
package com.jalvevel.med.mainmenu.data;

import com.jalvevel.med.information.data.bean.RecommendDetailBean;

import java.util.List;

public interface RecommendDetailCallbacks {
    interface RecommendDetailCallback{
        void onSuccess(List<RecommendDetailBean> recommendDetailBeans);
        void onTokenExpired();
        void onFailure(String message);

    }
}
