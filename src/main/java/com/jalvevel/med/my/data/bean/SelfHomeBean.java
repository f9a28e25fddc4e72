/*
 * Flattens four kinds of home page item into one class, so a single list can hold rows of any
 * kind. Because the kinds share it, the id fields, title and name, readCount and listenerCount,
 * and publishTime and createTime all sit side by side, and a reader picks which to use by
 * contentType. Nothing here checks that only the fields matching contentType are set.
 */
package com.jalvevel.med.my.data.bean;

/**
 * One row of a home page list. contentType tells which list it comes from: 101 course, 102 eDA, 103 album, 104 medinfo.
 */
public class SelfHomeBean {
    /**
     * contentType is a boxed Integer, so a switch on it throws NullPointerException if it was
     * never set; test for null first.
     */
    private Integer contentType;
    /**
     * liveId, albumId, learningId and medinfoId mix Long and String types, so code that reads the
     * id of a row must branch on contentType before it can pick a getter.
     */
    private Long liveId;
    private Long albumId;
    private String learningId;
    private String medinfoId;
    private Long userId;
    private String name;
    private String title;
    private String thumb;
    private String tagName;
    private String remark;
    private Integer type;
    /**
     * price is a Double, so 0.1 + 0.2 comes out as 0.30000000000000004; format or round before
     * display.
     */
    private Double price;
    private Integer listenerCount;
    private Integer readCount;
    /**
     * hidden is a boxed Integer, so check for null before treating it as on or off.
     */
    private Integer hidden;
    private Long publishTime;
    private Long createTime;

    public Integer getContentType() {
        return contentType;
    }

    public void setContentType(Integer contentType) {
        this.contentType = contentType;
    }

    public Long getLiveId() {
        return liveId;
    }

    public void setLiveId(Long liveId) {
        this.liveId = liveId;
    }

    public Long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(Long albumId) {
        this.albumId = albumId;
    }

    public String getLearningId() {
        return learningId;
    }

    public void setLearningId(String learningId) {
        this.learningId = learningId;
    }

    public String getMedinfoId() {
        return medinfoId;
    }

    public void setMedinfoId(String medinfoId) {
        this.medinfoId = medinfoId;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Integer getListenerCount() {
        return listenerCount;
    }

    public void setListenerCount(Integer listenerCount) {
        this.listenerCount = listenerCount;
    }

    public Integer getReadCount() {
        return readCount;
    }

    public void setReadCount(Integer readCount) {
        this.readCount = readCount;
    }

    public Integer getHidden() {
        return hidden;
    }

    public void setHidden(Integer hidden) {
        this.hidden = hidden;
    }

    public Long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(Long publishTime) {
        this.publishTime = publishTime;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
}
