/*
 * Pairs the view and presenter roles of the user-info screen. The presenter takes user actions
 * (edit a field, pick or shoot a photo, save, load) and answers through view calls that open
 * pages, show data or errors, or send the user to login.
 */
package com.jalvevel.med.my.userinfo;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;
import com.jalvevel.med.my.data.bean.MyProfileResDto;

public interface UserInfoContract {
    interface UserInfoView extends BaseView<UserInfoPresenter> {

        void showSelectedPhotoPage();

        /**
         * requestCode marks which field is being edited, so the value that comes back can be
         * routed to the right binding.
         */
        void showRevisePage(Intent intent,int requestCode);

        void showPreviousPage();

        void showSavePage(String url, String nickName, String remark);

        void showErrorMsg(String msg);

        void showLoginPage();

        void takePhoto(Intent intent);

        void showData(MyProfileResDto myProfileResDto);
    }

    interface UserInfoPresenter extends BaseCallback {

        void selectPhoto();

        void editCompany();

        void editNickname();

        void editPosition();

        void editSex();

        void openCamera(Context context,String imageName,String path);

        /**
         * Saving requires a sex label and a nickname; the other values may be empty.
         */
        void saveUserInfo(View view, String url, String nickName, String sex, String company, String position, String remark);

        void openPreviousPage();

        void loadProfile(Context mActivity);
    }
}
