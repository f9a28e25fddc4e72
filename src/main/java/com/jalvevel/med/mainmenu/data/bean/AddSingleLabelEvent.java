/*
 * Carries a single tag id as a public Long field that may be null.
 */
package com.jalvevel.med.mainmenu.data.bean;

public class AddSingleLabelEvent {
    public Long tagId;
    public AddSingleLabelEvent(Long tagId) {
        this.tagId = tagId;
    }
}
