/*
 * Defines the notification screen's presenter and view. The presenter loads pages, reacts to taps,
 * scrolls to the top and answers isSelected for a notice type. The view shows lists and opens one
 * of many target pages.
 */
package com.jalvevel.med.mainmenu;

import android.content.Context;
import android.view.View;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;
import com.jalvevel.med.eda.data.bean.EDADetailResDto;
import com.jalvevel.med.mainmenu.data.bean.MainNotResDto;

import java.util.List;

/**
 * 我的通知
 */
public interface NotificationContract {

    interface NotificationPresenter extends BaseCallback{
        /**
         * 加载第一页数据
         */
        void loadFirstPage(Context context);

        void onNoticeClick(View v, MainNotResDto notice);

        void loadMore(Context context);

        void backToTop();

        /**
         * Takes a boxed type, so null can reach the implementation.
         */
        boolean isSelected(Integer type);
    }
    interface NotificationView extends BaseView<NotificationPresenter>{
        void showErrorMsg(String msg);
        void showData(List<MainNotResDto> notices);
        void showMoreData(List<MainNotResDto> notices);
        void showTopItem();
        void showLoginPage();
        /**
         * Gets the page as a Class plus a string parameter, unlike the Long ids the other
         * navigation methods take.
         */
        void showUserHomePage(Class<?> c, String paramValue);

        void showOtherBannerDetail(String appLocation);
        void showPublishItemPage(EDADetailResDto appLocation, Integer type,Integer fromType);
        void showMedInfoDetailPage(Long id, String type);

        /**
         * 跳转至直播房间
         */
        void showLiveHomePage(Class<?> c, Long liveId);
        /**
         * 跳转至视频
         */
        void showVideoHomePage(Long videoId, Long liveId);
        /**
         * 跳转至音频
         */
        void showAudioHomePage(Long audioId, Long liveId);
        void showSubjectPage(String appLocation, String text);
        void showDynamicHomePage(String appLocation, int Type);
        void showMyFansPage(String appLocation);
    }
}
