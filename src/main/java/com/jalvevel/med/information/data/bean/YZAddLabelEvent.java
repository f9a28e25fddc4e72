/*
 * Event carrying a list of label beans, held by reference and not copied.
 */
package com.jalvevel.med.information.data.bean;

import java.util.List;

public class YZAddLabelEvent {
    public List<MedicineInfoLabelBean> labelBeans;

    public YZAddLabelEvent(List<MedicineInfoLabelBean> labelBeans) {
        this.labelBeans = labelBeans;
    }
}
