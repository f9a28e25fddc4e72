/*
 * Holds one hot search entry, which is just a tag name string.
 */
package com.jalvevel.med.mainmenu.data.bean;

public class HotSearchResDto {

    private String tagName;

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
