/*
 * Holds one featured course entry: live id, type, owner user id, name, speaker, thumbnail string,
 * one tag name, price and creation time.
 */
package com.jalvevel.med.mainmenu.data.bean;

public class FeaturedCoursesResDto {

    private Long liveId;
    /**
     * type is a boxed Integer; comparing two of them with == tests identity rather than value
     * outside the small cached range, so use equals or intValue.
     */
    private Integer type;
    private Long userId;
    private String name;
    private String speaker;
    private String thumb;
    /**
     * A single tagName string here, unlike the tagIds and tagNames arrays of LiveHomePageResDto.
     */
    private String tagName;
    /**
     * Double rather than double, so a missing price is null, and callers that format it must check
     * for null before unboxing.
     */
    private Double price;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSpeaker() {
        return speaker;
    }

    public void setSpeaker(String speaker) {
        this.speaker = speaker;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
}
