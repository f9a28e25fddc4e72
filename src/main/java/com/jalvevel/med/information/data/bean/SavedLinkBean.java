/*
 * Carries a link's id and title as two strings with plain accessors; the id is a String, so
 * nothing here parses it as a number.
 */
package com.jalvevel.med.information.data.bean;

public class SavedLinkBean {
    private String linkId;
    private String linkTitle;

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public String getLinkTitle() {
        return linkTitle;
    }

    public void setLinkTitle(String linkTitle) {
        this.linkTitle = linkTitle;
    }
}
