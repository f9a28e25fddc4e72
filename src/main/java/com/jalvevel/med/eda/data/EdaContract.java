/*
 * Declares the callback shapes the EDA repository reports through. Each has a success method
 * carrying the parsed result, plus some mix of failure, token-expired and error notifications.
 */
package com.jalvevel.med.eda.data;

import com.jalvevel.med.eda.data.bean.BannerDetailResDto;
import com.jalvevel.med.eda.data.bean.EDADetailResDto;
import com.jalvevel.med.eda.data.bean.EDAHomeBean;
import com.jalvevel.med.eda.data.bean.EDAHotDetailResDto;
import com.jalvevel.med.eda.data.bean.EDARecentUpdateBean;
import com.jalvevel.med.mainmenu.data.bean.CourseLabelResDto;
import com.jalvevel.med.mainmenu.data.bean.VerifyLivePwdResDto;

import java.util.List;

public interface EdaContract {

    /**
     * One of only two callbacks here whose failure carries an error code. It also exposes onError
     * next to token expiry.
     */
    interface EdaHomeCallback {

        void onSuccess(List<EDAHomeBean> eDAHomePageResDto);

        void onFailure(String msg, int errorCode);

        void onTokenExpired();

        void onError();

    }

    /**
     * Shared by the user and official recent-update loads; failures carry only a message.
     */
    interface  RecentUpdateCallback {

        void onSuccess(List<EDARecentUpdateBean> eDARecentUpdateResDtos);

        void onFailure(String msg);

        void onTokenExpired();

    }

    interface BannerDetailCallback {

        void onSuccess(BannerDetailResDto bannerDetailResDto);

        void onFailure(String msg);

        void onTokenExpired();

    }

    interface EdaHotDetailCallback {

        void onSuccess(EDAHotDetailResDto eDAHotDetailResDto);

        void onFailure(String msg);

        void onTokenExpired();

    }

    interface EdaDetailCallback {

        void onSuccess(EDADetailResDto eDADetailResDto);

        void onFailure(String msg);

        void onTokenExpired();

    }

    /**
     * Adds onError to the usual success, failure and token-expired trio.
     */
    interface LivePasswordCallback {

        void onSuccess(VerifyLivePwdResDto verifyLivePwdResDto);

        void onFailure(String message);

        void onError();

        void onTokenExpired();

    }

    /**
     * The only callback here without onTokenExpired; its failure keeps the error code.
     */
    interface CourseLabelCallback {

        void onSuccess(List<CourseLabelResDto> labelResDtoList);

        void onFailure(String msg, int errorCode);

        void onError();

    }

}
