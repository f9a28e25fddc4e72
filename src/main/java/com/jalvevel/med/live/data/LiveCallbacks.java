/*
 * Declares the result callbacks for live-room requests. Every nested interface offers the same
 * three outcomes: onSuccess, with a typed payload or none; onFailure, with an error message; and
 * onTokenExpired. LiveRepositoryImpl forwards each RxSubscriber hook to the matching method here.
 */
package com.jalvevel.med.live.data;

import com.jalvevel.med.live.data.bean.DelQuestionResDto;
import com.jalvevel.med.live.data.bean.EndedLiveRoomResBean;
import com.jalvevel.med.live.data.bean.InviteListResDto;
import com.jalvevel.med.live.data.bean.LiveEndedResDto;
import com.jalvevel.med.live.data.bean.PPTResDto;
import com.jalvevel.med.live.data.bean.QuestionListResDto;
import com.jalvevel.med.mainmenu.data.bean.MainSearchUserResDto;

import java.util.List;

/**
 * 直播请求回调
 */
public interface LiveCallbacks {

    /** 通用的返回回调,包含了通用的错误返回*/
    interface ResultCallback {
        /**
         * Carries no payload. It is used where the response body is ignored, such as deletes and
         * adding a question.
         */
        void onSuccess();

        /**
         * Only the message arrives here; LiveRepositoryImpl drops the numeric code before calling
         * this.
         */
        void onFailure(String error);

        /**
         * Kept apart from onFailure so that an expired token can be handled differently from
         * ordinary errors.
         */
        void onTokenExpired();
    }

    /**直播间邀请嘉宾*/
    interface InviteListCallback {
        void onSuccess(List<InviteListResDto> listDto);

        void onFailure(String error);

        void onTokenExpired();
    }

    /**搜索用户*/
    interface MainSearchCallback {
        void onSuccess(List<MainSearchUserResDto> listDto);

        void onFailure(String error);

        void onTokenExpired();
    }

    /**直播间PPT列表*/
    interface PPTListCallback {
        void onSuccess(List<PPTResDto> listDto);

        void onFailure(String error);

        void onTokenExpired();
    }

    /**上传PPT*/
    interface PPTUploadCallback {
        /**
         * A successful upload returns a PPTResDto list, the same shape that PPTListCallback
         * delivers.
         */
        void onSuccess(List<PPTResDto> listDto);

        void onFailure(String error);

        void onTokenExpired();
    }

    /**直播已结束*/
    interface LiveEndedCallback {
        void onSuccess(LiveEndedResDto listDto);

        void onFailure(String error);

        void onTokenExpired();
    }

    /**专家回答--提问列表*/
    interface QuestionListCallback {
        void onSuccess(QuestionListResDto listDto);

        void onFailure(String error);

        void onTokenExpired();
    }

    /**删除问题*/
    interface DelQuestionCallback {
        /**
         * Used with the same delete endpoint as the ResultCallback variant, but here the parsed
         * DelQuestionResDto is passed on.
         */
        void onSuccess(DelQuestionResDto resDto);

        void onFailure(String error);

        void onTokenExpired();
    }

    /**已结束的直播间列表*/
    interface EndedLiveRoomCallback {
        void onSuccess(List<EndedLiveRoomResBean> listDto);

        void onFailure(String error);

        void onTokenExpired();
    }

}
