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

/**
 * Contract for the live settings screen. It covers photo capture, type and background choice,
 * labels, start time and final submission.
 */
public interface LiveSettingContract {

    interface LiveSettingPresenter extends BaseCallback {
        void onPhotoClick(View v);

        void showStartTimePicker(View v, Integer type);

        void openLabelPage();

        void openBackgroundPage();

        /**
         * oldLabelIds is a list of strings, while oldLabelIds2 is a single Long. Several
         * neighbouring parameters share a type, so argument order must be kept exactly.
         */
        void saveDetails(String courseId, List<String> oldLabelNames, List<String> oldLabelIds,
                        Long oldLabelIds2, String photoUrl, List<String> res);

        void openCamera(Activity context, String path, String photoName);

        /**
         * hour is a String, while month and day are Integers.
         */
        void setStartTime(Integer month, Integer day, String hour);

        void openDetailSettings();

        /**
         * Adjacent Strings (title, startTime, and later bgUrl and outline) and the two Integers
         * can be swapped without a compile error, so check the argument order at call sites.
         */
        void saveLiveSettings(Context context, String title, String startTime, List<CourseLabelResDto> labelIds, String photoUrl, Integer type, String bgUrl, String outline, Integer isFree);

        void loadCourse(Context context, Long userId);
    }

    interface LiveSettingView extends BaseView<LiveSettingPresenter> {
        void showErrorMsg(String errorMsg);

        void takePhoto(Intent intent);

        void showSetTypePage(Integer type, Integer isFreeLive);

        /**
         * isFreeLive is a Long here but an Integer in showSetTypePage, so values passed between
         * the two need converting.
         */
        void showDetailSettingPage(String startTime, ArrayList<String> labelNames, ArrayList<String> labelIds,
                                   Long isFreeLive, String coachUrl, String[] bgArr);

        void showHomePage(Long userId);

        void openChosePhotoPage(int currIndex);

        void showSelectStartTime(String timeStr);

        void showSetBgPage();

        void showAddLabelPage();

        void showLoginPage();

        void showMainData(LiveHomePageResDto res);
    }
}
