/*
 * Declares the contract between the self home screen's view and its presenter. View2 holds the
 * display and navigation calls the presenter makes. Presenter holds the user actions and data
 * loads that the screen and its row layouts invoke. Section data flows from presenter to view as
 * SelfHomeBean lists, with show and showMore pairs for the live, EDA, album and med info sections.
 * SelfHomeAdapter passes this Presenter into every row binding, so the item click methods here are
 * what rows call.
 */
package com.jalvevel.med.my.home;

import android.content.Context;
import android.view.View;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;
import com.jalvevel.med.my.data.bean.MyMainResDto;
import com.jalvevel.med.my.data.bean.SelfHomeBean;
import com.jalvevel.med.my.data.bean.UserShareBean;

import java.util.List;

public interface SelfHomeContract {
    /**
     * The view gets its presenter through BaseView's generic parameter.
     */
    interface View2 extends BaseView<SelfHomeContract.Presenter> {

        void showChatPage();

        void showSharePage(UserShareBean bean);

        void showMainData(MyMainResDto data);

        /**
         * Each section has a show method and a showMore method, both taking a list of
         * SelfHomeBean. The adapter renders beans from every section and picks each row's layout
         * by the bean's content type.
         */
        void showLiveData(List<SelfHomeBean> data);

        void showEDAData(List<SelfHomeBean> data);

        void showAlbumData(List<SelfHomeBean> data);

        void showTopPage();

        /**
         * 展示课程详情页面
         */
        void showCourseDetailPage(Class courseType, long shareUserId, long courseId);

        void showMoreLiveData(List<SelfHomeBean> data);

        void showAlbumDetailPage(SelfHomeBean bean);

        void showMoreAlbumData(List<SelfHomeBean> data);

        void showErrorMsg(String msg);

        void showLoginPage();

        void showMorEDAData(List<SelfHomeBean> data);

        void showErrorPage();

        void showEmptyPage();

        void showMyFansPage();

        void showMyFolloweesPage();

        void showMorePage();

        void showPreviousPage();

        void showInfoDetailPage(SelfHomeBean bean);

        void showMedInfoData(List<SelfHomeBean> data);

        void showMoreMedInfoData(List<SelfHomeBean> data);
    }

    /**
     * Extends BaseCallback, so the base contract's callbacks also apply to this presenter.
     */
    interface Presenter extends BaseCallback {

        /**
         * Row-level handlers take the clicked bean or a user id, which a row binding has at hand.
         */
        void onEdaItemClick(View view, SelfHomeBean bean);

        void followUser(View v, Long userId);

        void openChat(View v, Long userId);

        void onCourseItemClick(View view, SelfHomeBean bean);

        /**
         * 点击分享
         */
        void onMedInfoTabClick();

        /**
         * 点击聊天
         */
        void onShareClick();

        /**
         * 点击关注
         */
        void onAlbumTabClick();

        /**
         * 点击设置
         */
        void onFolloweesClick();

        void onFansClick();

        /**
         * 点击返回
         */
        void openPreviousPage();

        /**
         * 展示课程详情
         */
        void onAlbumItemClick(SelfHomeBean itemBean);

        /**
         * 分享
         */
        void onInfoItemClick(SelfHomeBean itemBean);

        /**
         * 展示听众列表页面
         */
        void loadHomeData(Context context, Long userId);

        /**
         * 展示我的粉丝列表页面
         */
        void loadMoreLiveData(Context context, Long userId);

        /**
         * 展示我的关注列表页面
         */
        void loadMoreEdaData(Context context, Long userId);

        /**
         * 展示精品专辑列表页面
         */
        void loadMoreAlbumData(Context context, Long userId);

        /**
         * 展示精品课程列表页面
         */
        void loadMoreMedInfoData(Context context, Long userId);

        void blockUser(Context context, Long targetUserId);

        /**
         * 格式化数量
         */
        String formatPrice(double originCount);

        /**
         * 加载主数据
         */
        void onBackToTop();

        /**
         * 加载分享内容
         */
        void onMoreClick();

        void onEdaTabClick();

        void onLiveDataClick();


    }
}
