/*
 * Holds one footprint row as eleven plain fields: ids, a type and liveType pair, display text,
 * publisher details and the access moment. accessTime and date both describe the access, but
 * nothing here links them, so whoever sets one must set the other to keep them in step.
 */
package com.jalvevel.med.my.data.bean;

/**
 * One footprint row, built from a History entry; date is the formatted access day.
 */
public class MyFootprintBean {
    /**
     * historyId and fkId are String ids while userId is a Long, so keep each in its own type when
     * copying between beans.
     */
    private String historyId;
    private String fkId;
    private Integer type;
    /**
     * liveType is a boxed Integer separate from type; either can be null, so check before
     * unboxing.
     */
    private Integer liveType;
    private String title;
    private String thumb;
    private Long userId;
    private String publisher;
    /**
     * official is a boxed Integer, not a boolean, so read it with a null check.
     */
    private Integer official;
    private Long accessTime;
    private String date;

    public String getHistoryId() {
        return historyId;
    }

    public void setHistoryId(String historyId) {
        this.historyId = historyId;
    }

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

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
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

    public Long getAccessTime() {
        return accessTime;
    }

    public void setAccessTime(Long accessTime) {
        this.accessTime = accessTime;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
