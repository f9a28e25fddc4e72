/*
 * Describes a recently updated item as a subtype of EDAHotRecommBean, adding a learning id, a
 * publish time and an isFirst flag. Its own fields shadow the parent's fields of the same name,
 * and each overridden accessor uses the local copy, so a caller that holds it as an
 * EDAHotRecommBean still sees these values. Only hotId is stored in the parent.
 */
package com.jalvevel.med.eda.data.bean;

public class EDARecentUpdateBean extends EDAHotRecommBean {
    private String learningId;
    private String title;
    private String thumb;
    private String twoType;
    private String publisher;
    /**
     * readCount and official are primitive here, so they read as 0 when unset without the parent's
     * null check.
     */
    private int readCount;
    private int official;
    private String tagName;
    /**
     * publishTime stays a Long, so it is null until set.
     */
    private Long publishTime;
    /**
     * isFirst starts false and changes only through setFirst.
     */
    private boolean isFirst = false;

    public Long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(Long publishTime) {
        this.publishTime = publishTime;
    }

    @Override
    public String getTagName() {
        return tagName;
    }

    @Override
    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public void setLearningId(String learningId) {
        this.learningId = learningId;
    }

    public String getLearningId() {
        return learningId;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    @Override
    public String getThumb() {
        return thumb;
    }

    @Override
    public void setTwoType(String twoType) {
        this.twoType = twoType;
    }

    @Override
    public String getTwoType() {
        return twoType;
    }

    @Override
    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    @Override
    public String getPublisher() {
        return publisher;
    }

    @Override
    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    @Override
    public int getReadCount() {
        return readCount;
    }

    @Override
    public void setOfficial(int official) {
        this.official = official;
    }

    @Override
    public int getOfficial() {
        return official;
    }
}
