/*
 * An event that carries a title and a list of selected course labels. The list reference is kept
 * as passed, so later changes to that list show through.
 */
package com.jalvevel.med.eda.data.bean;

import com.jalvevel.med.mainmenu.data.bean.CourseLabelResDto;

import java.util.ArrayList;

public class EDATitleAndTypeEvent {

    public ArrayList<CourseLabelResDto> selectedLabels;

    public String edaTitle;

    public EDATitleAndTypeEvent(String edaTitle, ArrayList<CourseLabelResDto> selectedLabels) {
        this.edaTitle = edaTitle;
        this.selectedLabels = selectedLabels;
    }
}
