/*
 * Declares the view and presenter pair for a user's home page in MVP form. The presenter receives
 * user actions and paging requests, with each load call taking a Context and a user id. It answers
 * through the view's show methods: a show…Data call hands over a list for a tab, while a
 * showMore…Data call follows a paging load. SelfHomeAdapter2 hands a SelfHomePresenter to every
 * row binding.
 */
package com.jalvevel.med.my.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;
import com.jalvevel.med.my.data.bean.MyMainResDto;
import com.jalvevel.med.my.data.bean.SelfHomeBean;
import com.jalvevel.med.my.data.bean.UserShareBean;

import java.util.List;

public interface SelfHomeContract2 {

    interface SelfHomeView extends BaseView<SelfHomePresenter> {

        void showErrorPage();

        void showLoginPage();

        void showTopPage();

        void showEDAData(List<SelfHomeBean> data);

        void showMorEDAData(List<SelfHomeBean> data);

        void showLiveData(List<SelfHomeBean> data);

        void showMoreLiveData(List<SelfHomeBean> data);

        void showAlbumData(List<SelfHomeBean> data);

        void showMoreAlbumData(List<SelfHomeBean> data);

        void showMedInfoData(List<SelfHomeBean> data);

        void showMoreMedInfoData(List<SelfHomeBean> data);

        void showInfoDetailPage(SelfHomeBean bean);

        void showErrorMsg(String msg);

        void showMainData(MyMainResDto dto);

        /**
         * The caller passes the activity class to open together with the course and owner ids, so
         * the view does not choose which screen a course opens.
         */
        void showCourseDetailPage(Class activityClass, long liveId, long userId);

        void showEmptyPage();

        void showAlbumDetailPage(long albumId,String title);

        void showMyFansPage();

        void showMyFolloweesPage();

        void showPreviousPage();

        void openChosePhotoPage();//点击开启图库

        void takePhoto(Intent data);

        void showBg(String coverImage);

        void showEditMyProfilePage();

        void showSharePage(UserShareBean shareBean);
    }

    interface SelfHomePresenter extends BaseCallback{

        /**
         * No paging cursor is passed to the loadMore methods, so an implementation has to remember
         * where the previous load stopped.
         */
        void loadMoreLiveData(Context context, Long userId);

        void loadMoreEdaData(Context context, Long userId);

        void loadMoreMedInfoData(Context context, Long userId);

        void onInfoItemClick(SelfHomeBean bean);

        void loadHomeData(Context context, Long userId);

        void onCourseItemClick(View view, SelfHomeBean bean);

        void loadMoreAlbumData(Context context, Long userId);

        void onAlbumItemClick(SelfHomeBean bean);

        void onBackgroundClick();

        void onBackToTop();

        void deleteBackground(Context context);

        void uploadBackground(Context context, String imagePath);

        void openCamera(Activity activity, String imageName, String folderPath);

        void onEditProfileClick();

        void onShareClick();

        void onFolloweesClick();

        void onFansClick();

        void onLiveDataClick();

        void onEdaTabClick();

        void onMedInfoTabClick();

        void onAlbumTabClick();

        void onEdaItemClick(View view, SelfHomeBean bean);

        /**
         * Returns display text for the price rather than a number.
         */
        String formatPrice(double price);

        void openPreviousPage();

    }
}
