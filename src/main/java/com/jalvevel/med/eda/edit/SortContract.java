/*
 * Defines the image sorting screen. The presenter loads images, deletes chosen ones, selects all,
 * goes back or completes. The view shows each resulting list, hands over its SortAdapter, and
 * receives the final ordered image paths.
 */
package com.jalvevel.med.eda.edit;

import android.content.Context;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;
import com.jalvevel.med.eda.data.bean.EDASortBean;

import java.util.ArrayList;
import java.util.List;

public interface SortContract {

    interface SortView extends BaseView<SortPresenter> {
        void showData(List<EDASortBean> list);

        SortAdapter getSortAdapter();

        void showCompletePage(ArrayList<String> imagePaths);

        void showBackPage();

        void showSelectAllPage(List<EDASortBean> sortList);

        void showDeletePage(List<EDASortBean> sortList);
    }

    interface SortPresenter extends BaseCallback {
        void loadImages(Context context);

        void goBack();

        void completeSort();

        void deleteSelected();

        void selectAll();
    }
}
