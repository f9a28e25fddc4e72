/*
 * Pairs the label-list screen with its presenter: the presenter loads labels and handles a tap,
 * and the view shows the list, an empty or error state, a message, or the page for the chosen
 * label.
 */
package com.jalvevel.med.information;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;
import com.jalvevel.med.information.data.bean.MedicineInfoLabelBean;

import java.util.List;

public interface LabelListContract {

    interface Presenter extends BaseCallback {
        void loadLabels();

        void onLabelClick(MedicineInfoLabelBean label);
    }

    interface View2 extends BaseView<LabelListContract.Presenter> {
        void showEmptyPage();

        void showData(List<MedicineInfoLabelBean> labels);

        void showErrorPage();

        void showErrorMsg(String errorMsg);

        void showClassificationListPage(MedicineInfoLabelBean label);
    }
}
