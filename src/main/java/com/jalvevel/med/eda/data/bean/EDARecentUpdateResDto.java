/*
 * Response data for a recent update: learning id, title, thumbnail, twoType, publisher, read
 * count, official flag, tag name and publish time. It has the same properties as
 * EDARecentUpdateBean except isFirst and hotId, but the two classes are unrelated, so turning one
 * into the other means copying field by field.
 */
package com.jalvevel.med.eda.data.bean;

public class EDARecentUpdateResDto {

    private String learningId;
    private String title;
    private String thumb;
    private String twoType;
    private String publisher;
    /**
     * readCount and official are primitive ints, so they default to 0 and cannot express absence;
     * publishTime is a Long and reads as null when unset.
     */
    private int readCount;
    private int official;
    private String tagName;
    private Long publishTime;
    public Long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(Long publishTime) {
        this.publishTime = publishTime;
    }
    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
    public void setLearningId(String learningId) {
        this.learningId = learningId;
    }

    public String getLearningId() {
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

    public int getReadCount() {
        return readCount;
    }

    public void setOfficial(int official) {
        this.official = official;
    }

    public int getOfficial() {
        return official;
    }
}
