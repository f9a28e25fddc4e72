/*
 * Event carrying a list of secondary labels and a list of first-level labels; the constructor
 * takes the secondary labels first, and the order of the assignments inside it does not affect the
 * result.
 */
package com.jalvevel.med.mainmenu.data.bean;

import com.jalvevel.med.information.data.bean.MedicineInfoLabelBean;

import java.util.List;

public class MedInfoLabelWithSecondaryLabelSelectEvent {

    public List<CourseLabelResDto> secondaryLabels;
    public List<MedicineInfoLabelBean> firstLevelLabels;

    public MedInfoLabelWithSecondaryLabelSelectEvent(List<CourseLabelResDto> secondaryLabels, List<MedicineInfoLabelBean> firstLevelLabels) {
        this.firstLevelLabels = firstLevelLabels;
        this.secondaryLabels = secondaryLabels;
    }
}
