/*
 * Event carrying the list of selected label beans, held by reference rather than copied.
 */
package com.jalvevel.med.information.data.bean;

import java.util.List;

public class YZLabelSelectedEvent {
    public List<MedicineInfoLabelBean> selectedLabels;

    public YZLabelSelectedEvent(List<MedicineInfoLabelBean> selectedLabels) {
        this.selectedLabels = selectedLabels;
    }
}
