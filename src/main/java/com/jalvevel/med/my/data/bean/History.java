/*
 * Holds one history record: ids, title, thumbnail, publisher and access time. The two primitive
 * fields default to 0 when never set. The boxed fields stay null, so readers must tell "absent"
 * from a real value.
 */
package com.jalvevel.med.my.data.bean;

public class History {
    /**
     * Primitive, so an unset publisher id reads as 0 rather than null, unlike the boxed fields
     * below.
     */
    private long publisherId;
    private int liveType;

    private String historyId;
    private String fkId;
    /**
     * Boxed, so it may be null; unboxing into a long without a check throws NullPointerException.
     */
    private Long accessTime;
    private String title;
    private String thumb;
    private Integer type;
    /**
     * Boxed Integer, so null means not provided, which differs from an explicit 0.
     */
    private Integer official;

    private String publisher;

    public long getPublisherId() {
        return publisherId;
    }

    public void setPublisherId(long publisherId) {
        this.publisherId = publisherId;
    }

    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }


    public void setHistoryId(String historyId) {
        this.historyId = historyId;
    }

    public String getHistoryId() {
        return historyId;
    }

    public void setFkId(String fkId) {
        this.fkId = fkId;
    }

    public String getFkId() {
        return fkId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getThumb() {
        return thumb;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getType() {
        return type;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setAccessTime(Long accessTime) {
        this.accessTime = accessTime;
    }

    public Long getAccessTime() {
        return accessTime;
    }

    public void setOfficial(Integer official) {
        this.official = official;
    }

    public Integer getOfficial() {
        return official;
    }
}
