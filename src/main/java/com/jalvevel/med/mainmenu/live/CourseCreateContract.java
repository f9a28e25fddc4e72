/*
 * Declares the two halves of the course-creation screen. The presenter keeps the introduction and
 * outline lists and answers each change by handing the whole list back through the view's show
 * methods. The view opens the photo picker, the album page and the camera, and it shows the final
 * page when the presenter is asked to submit.
 */
package com.jalvevel.med.mainmenu.live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;

import java.util.ArrayList;
import java.util.List;

public interface CourseCreateContract {
    interface CourseCreateView extends BaseView<CourseCreatePresenter> {
        void openChosePhotoPage(int maxImageNum);

        void openSetAlbumPage();

        void takePhoto(Intent intent);

        void showIntroduceData(List<String> introductions);

        void showOutlineData(List<String> outlines);

        void showErrorMsg(String errorMsg);

        void showCourseCreatePage(List<String> outlines, List<String> introductions, List<String> removedList);
    }

    interface CourseCreatePresenter extends BaseCallback {
        void openPhotoPicker();

        void openAlbum();

        void openCamera(Activity activity, String title, String dirPath);

        void removeIntroduction(String item);

        void restoreState(ArrayList<String> introductions, ArrayList<String> outlines, String[] imagePaths);

        void removeOutline(Context context, int position);

        void addOutline(String outline);

        void addIntroduction(String intro);

        void submit();
    }
}
