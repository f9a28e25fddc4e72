/*
 * Pairs a tag id with lastTime for a list request filtered by that tag; both are boxed Longs and
 * null until set.
 */
package com.jalvevel.med.mainmenu.data.bean;

public class MainMenuNavOthersReqDto {

    private Long tagId;
    private Long lastTime;

    public Long getTagId() {
        return tagId;
    }

    public void setTagId(Long tagId) {
        this.tagId = tagId;
    }

    public Long getLastTime() {
        return lastTime;
    }

    public void setLastTime(Long lastTime) {
        this.lastTime = lastTime;
    }
}
