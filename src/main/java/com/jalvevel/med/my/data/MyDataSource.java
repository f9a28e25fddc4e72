/*
 * Declares the callback interfaces through which MyRemoteDataSource reports each request's
 * outcome; the outer interface has no methods of its own. Each callback separates success, a
 * failure carrying the server message, and an error, and eight of the thirteen also have
 * onTokenExpired.
 */
package com.jalvevel.med.my.data;

import com.jalvevel.med.eda.data.bean.EDADetailResDto;
import com.jalvevel.med.information.data.bean.ChangeFollowerResDto;
import com.jalvevel.med.information.data.bean.InformationDetailHisRelativeInfoResDto;
import com.jalvevel.med.mainmenu.data.bean.LiveHistoryResDto;
import com.jalvevel.med.my.data.bean.InformationRewardListResDto;
import com.jalvevel.med.my.data.bean.ListeningHistoryResDto;
import com.jalvevel.med.my.data.bean.MyEdaListResDto;
import com.jalvevel.med.my.data.bean.MyFolloweeResDto;
import com.jalvevel.med.my.data.bean.SelfHomeAlbumResDto;
import com.jalvevel.med.my.data.bean.SelfHomeCourseResDto;
import com.jalvevel.med.my.data.bean.SelfHomeResDto;
import com.jalvevel.med.my.data.bean.UserTrendsResDto;

import java.util.List;

public interface MyDataSource {

    /**
     * Used by the requests whose success carries no payload: uploadBackground, deleteBackground
     * and checkBlackListStatus.
     */
    interface ActionCallback {
        void onSuccess();

        void onFailure(String errorMsg);

        void onError();

        void onTokenExpired();
    }

    /**
     * Shared by changeFollower and checkBlacklist; only changeFollower rewrites the returned
     * status before calling onSuccess.
     */
    interface FollowerChangeCallback {
        void onSuccess(ChangeFollowerResDto result);

        void onFailure(String errorMsg);

        void onError();

        void onTokenExpired();
    }

    /**
     * Serves both getFollowees and getFollowers, so the list type alone does not show which
     * request produced it.
     */
    interface FolloweeCallback {
        void onSuccess(List<MyFolloweeResDto> list);

        void onFailure(String errorMsg);

        void onError();

        void onTokenExpired();
    }

    /**
     * onFailure also receives the server code; only this callback and SelfHomeCallback carry it.
     */
    interface RewardListCallback {
        void onSuccess(List<InformationRewardListResDto> list);

        void onFailure(String errorMsg, int code);

        void onError();

        void onTokenExpired();
    }

    interface LiveHistoryCallback {
        void onSuccess(List<LiveHistoryResDto> list);

        void onFailure(String errorMsg);

        void onError();

        void onTokenExpired();
    }

    interface ListeningHistoryCallback {
        void onSuccess(List<ListeningHistoryResDto> list);

        void onFailure(String errorMsg);

        void onError();

        void onTokenExpired();
    }

    /**
     * onDataLoaded is the success hook and onDataNotAvailable the failure hook with the server
     * message.
     */
    interface EdaDetailCallback {
        void onDataLoaded(EDADetailResDto edaDetailResDto);

        void onDataNotAvailable(String errorMsg);

        void onError();

        void onTokenExpired();
    }

    /**
     * Receives the merged result of the five requests in getSelfHome, and the code of the first
     * one that failed.
     */
    interface SelfHomeCallback {
        void onSuccess(SelfHomeResDto selfHomeResDto);

        void onFailure(String errorMsg, int code);

        void onError();
    }

    interface EdaListCallback {
        void onSuccess(List<MyEdaListResDto> list);

        void onFailure(String errorMsg);

        void onError();

        void onTokenExpired();
    }

    /**
     * This callback and the three after it have no onTokenExpired hook, as does SelfHomeCallback.
     */
    interface SelfCourseCallback {
        void onSuccess(List<SelfHomeCourseResDto> list);

        void onFailure(String errorMsg);

        void onError();
    }

    interface SelfAlbumCallback {
        void onSuccess(List<SelfHomeAlbumResDto> list);

        void onFailure(String errorMsg);

        void onError();
    }

    interface InfoRelativeCallback {
        void onSuccess(List<InformationDetailHisRelativeInfoResDto> list);

        void onFailure(String errorMsg);

        void onError();
    }

    interface UserTrendsCallback {
        void onSuccess(List<UserTrendsResDto> list);

        void onFailure(String errorMsg);

        void onError();
    }
}
