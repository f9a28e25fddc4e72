/*
 * Carries one nullable tag id in a mutable bean that does no validation.
 */
package com.jalvevel.med.mainmenu.data.bean;

public class AddUserTagReqDto {

    private Long tagId;

    public Long getTagId() {
        return tagId;
    }

    public void setTagId(Long tagId) {
        this.tagId = tagId;
    }
}
