/*
 * Request payload pairing a tag id with a lastTime value. Both are boxed Longs that stay null
 * until set.
 */
package com.jalvevel.med.information.data.bean;

public class LabelContentListReqDto {
    private Long tagId;

    private Long lastTime;

    public Long getLastTime() {
        return lastTime;
    }

    public void setLastTime(Long lastTime) {
        this.lastTime = lastTime;
    }

    public Long getTagId() {
        return tagId;
    }

    public void setTagId(Long tagId) {
        this.tagId = tagId;
    }
}
