/*
 * Carries a reduced anchor entry with only the live id, type, user id, thumbnail and creation
 * time, using the same field names and types as MainMoreAnchorResDto.
 */
package com.jalvevel.med.mainmenu.data.bean;

public class MainMorePopAnchorResDto {

    private Long liveId;
    private Integer type;
    private Long userId;
    private String thumb;
    /**
     * Boxed Long, so a missing time reads back as null, and unboxing it to long would throw
     * NullPointerException.
     */
    private Long createTime;

    public Long getLiveId() {
        return liveId;
    }

    public void setLiveId(Long liveId) {
        this.liveId = liveId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
}
