/*
 * Event that carries two label lists: first-level labels and secondary labels.
 */
package com.jalvevel.med.mainmenu.data.bean;

import java.util.List;

public class CourseLabelWithSecondaryLabelSelectEvent {

    public List<CourseLabelResDto> firstLevelLabels;
    public List<CourseLabelResDto> secondaryLabels;

    /**
     * Takes secondaryLabels first and firstLevelLabels second, the reverse of the field order.
     * Passing the arguments the other way round silently swaps the two lists.
     */
    public CourseLabelWithSecondaryLabelSelectEvent(List<CourseLabelResDto> secondaryLabels, List<CourseLabelResDto> firstLevelLabels) {
        this.firstLevelLabels = firstLevelLabels;
        this.secondaryLabels = secondaryLabels;
    }
}
