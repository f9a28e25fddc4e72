/*
 * Contract pairing a label-picking screen's view and presenter. The view shows an empty, error or
 * loaded label list, or a success state with the chosen labels and a title. LabelAdapter calls the
 * presenter's setChosen, updateChosen and showToast as checkboxes are clicked, and submitLabels
 * finishes the choice with a title.
 */
package com.jalvevel.med.eda.edit;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;
import com.jalvevel.med.mainmenu.data.bean.CourseLabelResDto;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public interface CreateEdaLabelContract {

    interface View extends BaseView<Presenter> {

        void showEmptyPage();

        void showErrorPage();

        void showData(List<CourseLabelResDto> labels);

        void showSelectSuccessPage(ArrayList<CourseLabelResDto> labels, String edaTitle);

        void showErrorMsg(String message);
    }

    interface Presenter extends BaseCallback {

        void submitLabels(String edaTitle);

        void setChosen(int position, boolean isChosen);

        void showToast(String message);

        void loadLabels(ArrayList<CourseLabelResDto> chosenTags);

        void updateChosen(HashSet<CourseLabelResDto> chosenLabels);

    }
}
