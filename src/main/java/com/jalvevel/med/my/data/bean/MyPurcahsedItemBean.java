/*
 * One purchased course row: price, ids, speaker, name, cover, category, type code, listener count
 * and end time. The boxed fields may be null. The primitive liveType and speakerId fields read as
 * 0 when unset.
 */
package com.jalvevel.med.my.data.bean;

public class MyPurcahsedItemBean {
    /**
     * Double, so a price such as 0.1 is stored as a binary approximation, and it may be null.
     */
    private Double price;
    private Long liveId;//直播Id
    private String speaker;//主讲人
    private String name;//课程名
    private String thumb;//封面图片地址
    private String tagName;//课程所属类别
    private int liveType;//204直播、205点播、206小班
    /**
     * Primitive long, so a missing speaker id becomes 0 rather than null.
     */
    private long speakerId;//主讲人Id
    private Integer listenerCount;//听课人数
    /**
     * Boxed and undocumented here; it may be null, so check before unboxing or comparing.
     */
    private Long timeEnd;

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Long getLiveId() {
        return liveId;
    }

    public void setLiveId(Long liveId) {
        this.liveId = liveId;
    }

    public String getSpeaker() {
        return speaker;
    }

    public void setSpeaker(String speaker) {
        this.speaker = speaker;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    /**
     * Returns 0 when unset, which matches none of the codes 204, 205 or 206 listed on the field.
     */
    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public long getSpeakerId() {
        return speakerId;
    }

    public void setSpeakerId(long speakerId) {
        this.speakerId = speakerId;
    }

    /**
     * May be null, so unboxing it directly into an int can throw NullPointerException.
     */
    public Integer getListenerCount() {
        return listenerCount;
    }

    public void setListenerCount(Integer listenerCount) {
        this.listenerCount = listenerCount;
    }

    public Long getTimeEnd() {
        return timeEnd;
    }

    public void setTimeEnd(Long timeEnd) {
        this.timeEnd = timeEnd;
    }
}
