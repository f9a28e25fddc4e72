/*
 * Groups the listener interfaces that network requests use to report back to callers, one nested
 * interface per request kind. Each has onTokenExpired, an onFailure taking a message (some also
 * take an int code), and an onSuccess carrying the parsed result or nothing. Some also declare
 * onComplete. The course label, course media, share background and the four anchor and listener
 * home page interfaces do not.
 */
package com.jalvevel.med.mainmenu.data;

import com.jalvevel.med.information.data.bean.ChangeFollowerResDto;
import com.jalvevel.med.mainmenu.data.bean.AudioAnchorCourseHomePageResDto;
import com.jalvevel.med.mainmenu.data.bean.AudioListenerCourseHomePageResDto;
import com.jalvevel.med.mainmenu.data.bean.CourseLabelResDto;
import com.jalvevel.med.mainmenu.data.bean.CourseMediaResDto;
import com.jalvevel.med.mainmenu.data.bean.CourseShareBgResDto;
import com.jalvevel.med.mainmenu.data.bean.CreateLiveResDto;
import com.jalvevel.med.mainmenu.data.bean.EnterLiveResDto;
import com.jalvevel.med.mainmenu.data.bean.LiveHomePageResDto;
import com.jalvevel.med.mainmenu.data.bean.LiveRoomSignUpNumResDto;
import com.jalvevel.med.mainmenu.data.bean.VerifyLivePwdResDto;
import com.jalvevel.med.mainmenu.data.bean.VideoAnchorCourseHomePageResDto;
import com.jalvevel.med.mainmenu.data.bean.VideoListenerCourseHomePageResDto;
import com.jalvevel.med.my.data.bean.InformationRewardListResDto;
import com.jalvevel.med.my.data.bean.WechatSubmitOrderResDto;

import java.util.List;

/**
 * ........网络请求回调接口汇总...........
 */

public interface MainMenuCallbacks {

    /**
     * 切换关注的回调
     */
    interface ChangeFollowerCallback {
        void onTokenExpired();

        /**
         * Success delivers the response as a ChangeFollowerResDto.
         */
        void onSuccess(ChangeFollowerResDto changeFollowerResDto);

        void onFailure(String fmsg);

        void onComplete();
    }

    /**
     * ActionCallback and RequestCallback declare the same four methods but are distinct types. An
     * implementation of one cannot be passed where the other is required.
     */
    interface ActionCallback {
        void onTokenExpired();

        void onFailure(String fmsg);

        void onComplete();

        /**
         * Success carries no data; only the fact that it was called tells the outcome.
         */
        void onSuccess();
    }

    interface RequestCallback {
        void onTokenExpired();

        void onFailure(String fmsg);

        void onComplete();

        void onSuccess();
    }

    /**
     * 创建直播回调
     */
    interface CreateLiveCallback {
        void onTokenExpired();

        /**
         * Success delivers the parsed CreateLiveResDto.
         */
        void onSuccess(CreateLiveResDto result);

        void onFailure(String fmsg);

        void onComplete();
    }

    /**
     * 验证直播密码回调
     */
    interface VerifyLivePwdCallback {
        void onTokenExpired();

        void onFailure(String fmsg);

        void onSuccess(VerifyLivePwdResDto result);

        void onComplete();
    }

    /**
     * 进入直播回调
     */
    interface EnterLiveCallback {
        void onTokenExpired();

        void onSuccess(EnterLiveResDto result);

        void onFailure(String fmsg);

        void onComplete();
    }

    /**
     * 直播间报名人数回调
     */
    interface LiveSignUpNumCallback {
        void onTokenExpired();

        void onFailure(String fmsg);

        /**
         * Success delivers a list of LiveRoomSignUpNumResDto rather than a single object.
         */
        void onSuccess(List<LiveRoomSignUpNumResDto> results);

        void onComplete();
    }

    /**
     * 微信支付回调
     */
    interface WechatPayCallback {
        void onTokenExpired();

        void onSuccess(WechatSubmitOrderResDto result);

        void onFailure(String fmsg);

        void onComplete();
    }

    /**
     * 课程标签回调
     */
    interface CourseLabelCallback {
        void onTokenExpired();

        void onFailure(String fmsg);

        /**
         * This interface has no onComplete, so callers learn the request has ended only through
         * success, failure or token expiry.
         */
        void onSuccess(List<CourseLabelResDto> result);
    }

    /**
     * 音频侧直播间首页相关信息
     */
    interface AudioAnchorHomeCallback {
        void onTokenExpired();

        void onSuccess(AudioAnchorCourseHomePageResDto result);

        /**
         * Failure carries an int error code with the message, unlike the plain message-only
         * variants above.
         */
        void onFailure(String fmsg, int errorCode);
    }

    /**
     * 音频听课首页相关信息
     */
    interface AudioListenerHomeCallback {
        void onTokenExpired();

        void onSuccess(AudioListenerCourseHomePageResDto result);

        void onFailure(String fmsg, int errorCode);
    }

    /**
     * 视频侧直播间首页信息回调
     */
    interface VideoAnchorHomeCallback {
        void onTokenExpired();

        void onSuccess(VideoAnchorCourseHomePageResDto result);

        void onFailure(String fmsg, int errorCode);
    }

    /**
     * 视频观看首页信息回调
     */
    interface VideoListenerHomeCallback {
        void onTokenExpired();

        void onSuccess(VideoListenerCourseHomePageResDto result);

        void onFailure(String fmsg, int errorCode);
    }

    /**
     * 课程媒体信息回调
     */
    interface CourseMediaCallback {
        void onTokenExpired();

        void onFailure(String fmsg);

        void onSuccess(List<CourseMediaResDto> results);
    }

    /**
     * 直播间分享-获取课程背景回调
     */
    interface ShareBgCallback {
        void onTokenExpired();

        void onSuccess(CourseShareBgResDto result);

        void onFailure(String fmsg);
    }

    /**
     * 打赏金额列表回调
     */
    interface RewardListCallback {
        void onTokenExpired();

        void onFailure(String fmsg,int errorCode);

        /**
         * Success delivers the list of InformationRewardListResDto entries.
         */
        void onSuccess(List<InformationRewardListResDto> result);

        void onComplete();
    }

    /**
     * 微信下单回调
     */
    interface WechatOrderCallback {
        void onTokenExpired();

        void onSuccess(WechatSubmitOrderResDto result);

        /**
         * Failure here passes an int named orderStatus in place of an error code.
         */
        void onFailure(String message, int orderStatus);

        void onComplete();
    }

    /**
     * 直播首页回调
     */
    interface LiveHomeCallback{
        void onTokenExpired();

        void onSuccess(LiveHomePageResDto dto);

        /**
         * Failure takes a message and an int error code, and onComplete follows as a separate
         * method.
         */
        void onFailure(String msg,int errorCode);

        void onComplete();
    }

}
