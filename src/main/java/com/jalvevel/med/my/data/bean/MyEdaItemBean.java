/*
 * Describes one list item: an int id, title, thumbnail, category text, publisher, read count,
 * publish time and a certification flag. The int fields default to 0 when unset. Only publishTime
 * is boxed, so it alone can be null.
 */
package com.jalvevel.med.my.data.bean;

public class MyEdaItemBean {
    /**
     * An int here, while MyEdaHiddenStateReqDto takes learningId as a String, so a conversion is
     * needed when building that request.
     */
    private int learningId;
    private String title;
    /**
     * 缩略图
     */
    private String thumb;
    private String twoType;
    /**
     * 发表人
     */
    private String publisher;
    /**
     * 阅读量
     */
    private int readCount;
    /**
     * 发表时间：时间戳
     */
    private Long publishTime;
    /**
     * 是否官方认证：0  未认证    1 认证
     */
    private int official;

    /**
     * Returns null when no publish time was set, while the int fields return 0 instead.
     */
    public Long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(Long publishTime) {
        this.publishTime = publishTime;
    }

    public void setLearningId(int learningId) {
        this.learningId = learningId;
    }

    public int getLearningId() {
        return learningId;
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

    public void setTwoType(String twoType) {
        this.twoType = twoType;
    }

    public String getTwoType() {
        return twoType;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getPublisher() {
        return publisher;
    }


    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    /**
     * An unset count reads as 0, so "no data" and "zero reads" look the same.
     */
    public int getReadCount() {
        return readCount;
    }

    /**
     * Expects 0 or 1 as the field comment describes; nothing here checks the value, so any int is
     * stored.
     */
    public void setOfficial(int official) {
        this.official = official;
    }

    public int getOfficial() {
        return official;
    }
}
