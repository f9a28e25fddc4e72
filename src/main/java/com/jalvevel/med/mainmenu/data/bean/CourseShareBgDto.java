/*
 * Holds one share-background choice: a content type code, an image address and a chosen flag. The
 * flag starts false, so nothing is selected until setChosen(true) is called.
 */
package com.jalvevel.med.mainmenu.data.bean;

public class CourseShareBgDto {

    private int contentType;
    private String bgUrl;
    private boolean chosen = false;

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getBgUrl() {
        return bgUrl;
    }

    public void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
    }

    public boolean isChosen() {
        return chosen;
    }

    public void setChosen(boolean chosen) {
        this.chosen = chosen;
    }
}
