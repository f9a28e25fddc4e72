/*
 * Holds an array of thumbnail addresses. The getter returns the stored array itself, not a copy.
 */
package com.jalvevel.med.mainmenu.data.bean;

public class CourseShareBgResDto {

    private String[] thumbs;

    public String[] getThumbs() {
        return thumbs;
    }

    public void setThumbs(String[] thumbs) {
        this.thumbs = thumbs;
    }
}
