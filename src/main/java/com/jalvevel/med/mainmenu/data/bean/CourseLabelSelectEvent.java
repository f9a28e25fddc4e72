/*
 * Event that carries the selected course labels back to its receiver. The list is stored exactly
 * as given.
 */
package com.jalvevel.med.mainmenu.data.bean;

import java.util.List;

/**
 * 从标签页返回课程的标签数据
 */

public class CourseLabelSelectEvent {

    public List<CourseLabelResDto> selectedLabels;

    public CourseLabelSelectEvent(List<CourseLabelResDto> selectedLabels) {
        this.selectedLabels = selectedLabels;
    }
}
