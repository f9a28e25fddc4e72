/*
 * Declares the live-course creation screen. The presenter opens the sub-pages for the background,
 * cover, labels, type, start time and detail settings, and it keeps the details saved from the
 * detail page. It builds and sends the create request in submitLive. The view shows the resulting
 * pages or errors, or the login page when the session has expired.
 */
package com.jalvevel.med.mainmenu.live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;
import com.jalvevel.med.mainmenu.data.bean.CourseLabelResDto;

import java.util.ArrayList;
import java.util.List;

public interface LiveCreateContract {
    interface LiveCreatePresenter extends BaseCallback {
        void openBackgroundPage();

        void openCoverPicker(View v);

        void openCamera(Activity mActivity, String bitmapTitle, String mPhotoDir);

        void openLabelPage();

        void openTypePage(Integer operationType, Integer liveType);

        void showStartTimePicker(View v);

        void openDetailSettings();

        /**
         * labels is required and jkLabels is optional; scale becomes the request's scale, which
         * defaults to zero when null.
         */
        void submitLive(Context context,
                        String titleName,
                        String bgPath,
                        List<CourseLabelResDto> labels,
                        String thumbPath,
                        Integer price,
                        String startTime,
                        String password,
                        Integer scale,
                        List<CourseLabelResDto> jkLabels);

        /**
         * Stores the detail-page values so that a later submitLive and openDetailSettings use
         * them.
         */
        void saveDetails(String remark, List<String> images, List<String> outlines,
                         Long albumId, String albumName);
    }

    interface LiveCreateView extends BaseView<LiveCreatePresenter>{
        void showErrorMsg(String msg);

        void showSetBgPage();

        void openChosePhotoPage(int maxNum);

        void showAddLabelPage();

        void showSelectStartTime(String startTime);

        void showDetailSettingPage(String remark, ArrayList<String> images, ArrayList<String> outlines, Long albumId, String albumName);

        void showHomePage(Long liveId);

        void showLoginPage();

        void showSetTypePage(Integer operationType, Integer liveType);

        void takePhoto(Intent intent);
    }
}
