/*
 * Declares the presenter and view interfaces for the live course settings screens. The view passes
 * photo, start time, label, background and detail edits to the presenter. The presenter saves them
 * through saveDetails or saveLiveSettings, loads an existing course with loadCourse, and drives
 * the view's pickers, setting pages and home page navigation.
 */
package com.jalvevel.med.mainmenu.live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;
import com.jalvevel.med.mainmenu.data.bean.CourseLabelResDto;
import com.jalvevel.med.mainmenu.data.bean.LiveHomePageResDto;

import java.util.ArrayList;
import java.util.List;

public interface LiveSettingContract {

    interface LiveSettingPresenter extends BaseCallback {
        void onPhotoClick(View v);

        void showStartTimePicker(View v, Integer type);

        void openLabelPage();

        void openBackgroundPage();

        /**
         * filePaths, outlines and fileIds are all lists of strings, so argument order must be
         * kept exactly.
         */
        void saveDetails(String remark, List<String> filePaths, List<String> outlines,
                        Long albumId, String albumName, List<String> fileIds);

        void openCamera(Activity activity, String imageName, String imagePath);

        /**
         * The start time comes in as boxed month and day values with the hour as a string, while
         * showSelectStartTime on the view receives one string.
         */
        void setStartTime(Integer month, Integer day, String hour);

        void openDetailSettings();

        /**
         * Five of the nine parameters are strings and two are Integers, so arguments must follow
         * the declared order exactly; a swap still compiles.
         */
        void saveLiveSettings(Context context, String title, String startTime, List<CourseLabelResDto> labelIds, String photoUrl, Integer type, String bgUrl, String outline, Integer isFree);

        void loadCourse(Context context, Long liveId);
    }

    interface LiveSettingView extends BaseView<LiveSettingPresenter> {
        void showErrorMsg(String errorMsg);

        void takePhoto(Intent intent);

        void showSetTypePage(Integer type, Integer isFreeLive);

        /**
         * Introduce pictures and outlines arrive as ArrayList but picture ids as a String array,
         * unlike the List form that saveDetails accepts.
         */
        void showDetailSettingPage(String introduceTxt, ArrayList<String> introducePics, ArrayList<String> outlineTxts,
                                   Long albumId, String albumName, String[] picIds);

        void showHomePage(Long liveId);

        void openChosePhotoPage(int origin);

        void showSelectStartTime(String timeStr);

        void showSetBgPage();

        void showAddLabelPage();

        void showLoginPage();

        void showMainData(LiveHomePageResDto res);
    }
}
