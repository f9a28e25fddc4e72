/*
 * Declares the label-picking screen. The presenter loads labels and tracks which ones the user has
 * chosen. On confirm it sends the choice back through one of two view methods, depending on where
 * the picker was opened from.
 */
package com.jalvevel.med.mainmenu.live;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;
import com.jalvevel.med.information.data.bean.MedicineInfoLabelBean;
import com.jalvevel.med.mainmenu.data.bean.CourseLabelResDto;

import java.util.HashSet;
import java.util.List;

public interface LabelContract {
    interface LabelPresenter extends BaseCallback{
        void loadData();
        /**
         * Receives the whole current selection each time, not a single change.
         */
        void updateChosen(HashSet<CourseLabelResDto> selectedLabels);

        void showError(String errorMsg);

        void confirm();

        void setItemChosen(int position, boolean toChosen);
    }

    interface LabelView extends BaseView<LabelPresenter>{
        void showData(List<CourseLabelResDto> datas);

        void showErrorMsg(String error);

        void showSelectSuccessPage(List<CourseLabelResDto> chosenLabels, List<CourseLabelResDto> courseLabels);

        void showSelectMedInfoLabelSuccessPage(List<CourseLabelResDto> chosenLabels, List<MedicineInfoLabelBean> medicineInfoLabels);
    }
}
