/*
 * Pairs the label-picking screen with its presenter: the view shows each label group and the
 * result pages, and the presenter loads labels, tracks choices by tag id and by group, and adds or
 * removes the long-list marker.
 */
package com.jalvevel.med.mainmenu.live;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;
import com.jalvevel.med.mainmenu.data.bean.CourseLabelResDto;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public interface CourseLabelContract {

    interface View2 extends BaseView<Presenter> {

        void showData(List<CourseLabelResDto> labels, int labelMode);

        void showSelectSuccessPage(List<CourseLabelResDto> tags);

        void showChosenSecondaryLabelPage(ArrayList<CourseLabelResDto> tags);

        void showErrorMsg(String msg);

    }

    interface Presenter extends BaseCallback {


        void setTagChosen(Long tagId, boolean chosen);

        void loadLabels();

        void expandLabels(Integer labelMode);

        void collapseLabels(Integer labelMode);

        void confirmChosen();

        /**
         * In CourseLabelPresenterImpl the position argument is the group number, 1 for primary
         * labels and any other value for secondary.
         */
        void saveChosen(HashSet<CourseLabelResDto> objects, int position);

        void showError(String message);

        List<CourseLabelResDto> getChosenLabels();
    }
}
