/*
 * Declares the presenter and view pair for label selection. The presenter takes label clicks,
 * search text, check changes and submit events, and the view shows label lists, errors, the empty
 * state and the final choice.
 */
package com.jalvevel.med.information;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;
import com.jalvevel.med.information.data.bean.MedicineInfoLabelBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 标签选择
 */

public interface LabelSelectContract {

    interface LabelSelectPresenter extends BaseCallback {

        void onFirstLabelSelected(Integer position);

        void onSearch(String content);

        void onLabelChecked(Long labelId, boolean isChecked);

        void onSubmit();

        void onSecondLabelSelected(Integer position);

        List<MedicineInfoLabelBean> getSelectedLabels();

        /**
         * Selections arrive as a HashSet, so labels that are equal under MedicineInfoLabelBean's
         * equals and hashCode count only once.
         */
        void onConfirmSelect(HashSet<MedicineInfoLabelBean> selectedIds, int labelType);

        void loadLabels();
    }

    interface LabelSelectView extends BaseView<LabelSelectPresenter> {

        void showData(List<MedicineInfoLabelBean> labelList, int labelType);

        void showErrorMsg(String msg);

        void showErrorPage();

        void showEmptyPage();

        void showSelectSuccessPage(List<MedicineInfoLabelBean> selectedLabelList);

        void showChosenSecondaryLabelPage(ArrayList<MedicineInfoLabelBean> labelList);

    }
}
