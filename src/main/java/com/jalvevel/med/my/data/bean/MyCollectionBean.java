/*
 * Holds one collected item: its fkId, a type code, a liveType code, title, thumbnail, tag,
 * publisher id and name, an official flag and the collect time, all returned as set.
 */
package com.jalvevel.med.my.data.bean;

public class MyCollectionBean {
    /**
     * MyCollectionDelReqDto has the same String fkId and Integer type fields, so an entry's values
     * can be copied into it directly.
     */
    private String fkId;
    private Integer type;
    /**
     * liveType is a second Integer code beside type; nothing in this class ties its value to type.
     */
    private Integer liveType;
    private String title;
    private String thumb;
    private String tagName;
    private Long publisherId;
    private String publisher;
    private Integer official;
    /**
     * collectTime is used here instead of the createTime found in most sibling beans.
     */
    private Long collectTime;

    public String getFkId() {
        return fkId;
    }

    public void setFkId(String fkId) {
        this.fkId = fkId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getLiveType() {
        return liveType;
    }

    public void setLiveType(Integer liveType) {
        this.liveType = liveType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public Long getPublisherId() {
        return publisherId;
    }

    public void setPublisherId(Long publisherId) {
        this.publisherId = publisherId;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public Integer getOfficial() {
        return official;
    }

    public void setOfficial(Integer official) {
        this.official = official;
    }

    public Long getCollectTime() {
        return collectTime;
    }

    public void setCollectTime(Long collectTime) {
        this.collectTime = collectTime;
    }
}
