/*
 * Declares the callbacks that recommendation, tag, verification-code and nickname requests use to
 * report back. Each reports success or a failure message.
 */
package com.jalvevel.med.register.data;

import com.jalvevel.med.my.data.bean.RecommendResDto;
import com.jalvevel.med.my.data.bean.RecommendTagResDto;

import java.util.List;

public interface RecommendDataSource {

    interface RecommendCallback {
        void onSuccess(RecommendResDto resDto);

        void onFailure(String message);
    }

    interface SubmitRecommendCallback {
        void onSuccess();

        void onFailure(String message);
    }

    interface RecommendTagsCallback {
        void onFailure(String message);

        void onSuccess(List<RecommendTagResDto> rootData);
    }

    interface CodeActionCallback {
        void onSuccess();

        void onFailure(String errorMsg);
    }

    /**
     * This is the only callback here with a token-expired hook, and checkNickName forwards to it.
     */
    interface NickNameCallback {
        void onSuccess();

        void onFailure(String errorMsg);

        void onTokenExpired();
    }
}
