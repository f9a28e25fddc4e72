/*
 * Groups the callback contracts that MyDataRepository's request methods report to, one nested
 * interface per kind of response. Every contract has onSuccess, onFailure(String) and onError. The
 * first eight also have onTokenExpired, while VerifyLivePwdCallback and the five after it leave it
 * out, so their callers never receive that event. SimpleResultCallback, QueryOrderCallback and
 * CreateAlbumCallback carry no payload on success; the rest receive a DTO or a list of DTOs.
 */
package com.jalvevel.med.my.data;

import com.jalvevel.med.mainmenu.data.bean.VerifyLivePwdResDto;
import com.jalvevel.med.my.data.bean.MonthlyReportHistoryResDto;
import com.jalvevel.med.my.data.bean.MyAlbumDetailResDto;
import com.jalvevel.med.my.data.bean.MyBailDetailResDto;
import com.jalvevel.med.my.data.bean.MyDistributionDetailResDto;
import com.jalvevel.med.my.data.bean.MyInformationInPublishManagementResDto;
import com.jalvevel.med.my.data.bean.MyLiveManageItemResDto;
import com.jalvevel.med.my.data.bean.SelfHomeAlbumResDto;
import com.jalvevel.med.my.data.bean.SelfHomeCourseResDto;
import com.jalvevel.med.my.data.bean.WechatSubmitOrderResDto;

import java.util.List;

public interface MyDataCallbacks {

    /**
     * "我的"页面请求直播管理列表
     */
    interface MyLiveManageItemCallback {
        /**
         * The list is whatever the repository casts from RxSubscriber's result; nothing checks it
         * for null or emptiness before it arrives here.
         */
        void onSuccess(List<MyLiveManageItemResDto> list);

        void onFailure(String msg);

        void onTokenExpired();

        void onError();
    }

    /**
     * 无返回数据的请求回调
     */
    interface SimpleResultCallback {
        /**
         * Used by requestStatus, which discards the response body and reports only that the call
         * succeeded.
         */
        void onSuccess();

        void onFailure(String msg);

        void onTokenExpired();

        void onError();
    }

    /**
     * 请求获取"我的"页面保证金明细
     */
    interface MyBailDetailCallback {
        void onSuccess(List<MyBailDetailResDto> list);

        void onFailure(String msg);

        void onTokenExpired();

        void onError();
    }

    /**
     * 请求获取"我的"页面分销明细
     */
    interface MyDistributionDetailCallback {
        void onSuccess(List<MyDistributionDetailResDto> list);

        void onFailure(String msg);

        void onTokenExpired();

        void onError();
    }

    /**
     * 提交微信订单
     */
    interface WechatSubmitOrderCallback {
        /**
         * Receives the order DTO from fetchWechatSubmitOrder.
         */
        void onSuccess(WechatSubmitOrderResDto result);

        void onFailure(String msg);

        void onTokenExpired();

        void onError();
    }

    /**
     * 订单相关请求回调
     */
    interface QueryOrderCallback {
        /**
         * Shared by queryWechatOrder, checkWechatOrder, updateWechatOrder, closeWechatOrder and
         * resendReport, so one implementation may serve several request kinds.
         */
        void onSuccess();

        void onFailure(String msg);

        void onTokenExpired();

        void onError();
    }

    /**
     * 直播战报下单
     */
    interface LiveReportCallback {
        /**
         * Shares WechatSubmitOrderResDto with WechatSubmitOrderCallback; submitLiveReport supplies
         * it.
         */
        void onSuccess(WechatSubmitOrderResDto result);

        void onFailure(String msg);

        void onTokenExpired();

        void onError();
    }

    /**
     * 我的-直播报告-查询月度直播历史报告
     */
    interface MonthlyReportHistoryCallback {
        void onSuccess(List<MonthlyReportHistoryResDto> list);

        void onFailure(String msg);

        void onTokenExpired();

        void onError();
    }

    /**
     * 验证直播密码
     */
    interface VerifyLivePwdCallback {
        /**
         * There is no onTokenExpired here, and verifyLivePassword's subscriber does not forward
         * that event.
         */
        void onSuccess(VerifyLivePwdResDto result);

        void onFailure(String msg);

        void onError();
    }

    /**
     * 查询课程
     */
    interface SelfHomeCourseCallback {
        void onSuccess(List<SelfHomeCourseResDto> list);

        void onFailure(String msg);

        void onError();
    }

    /**
     * 查询专辑
     */
    interface SelfHomeAlbumCallback {
        void onSuccess(List<SelfHomeAlbumResDto> list);

        void onFailure(String msg);

        void onError();
    }

    /**
     * 查询我的专辑
     */
    interface MyAlbumDetailCallback {
        void onSuccess(List<MyAlbumDetailResDto> list);

        void onFailure(String msg);

        void onError();
    }

    /**
     * 创建专辑
     */
    interface CreateAlbumCallback {
        /**
         * Called after modifyAlbum succeeds, with no data about the album.
         */
        void onSuccess();

        void onFailure(String msg);

        void onError();
    }

    /**
     * 请求发布管理中的我的信息列表
     */
    interface PublishInfoCallback {
        void onSuccess(List<MyInformationInPublishManagementResDto> list);

        void onFailure(String msg);

        void onError();
    }
}
