/*
 * Pairs a tag's id and name in two public fields set by the constructor.
 */
package com.jalvevel.med.mainmenu.data.bean;

public class TagAddSuccessEvent {
    public Long tagId;
    public String tagName;

    public TagAddSuccessEvent(Long tagId, String tagName) {
        this.tagId = tagId;
        this.tagName = tagName;
    }
}
