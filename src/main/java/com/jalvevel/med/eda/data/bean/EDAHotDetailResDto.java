/*
 * Response data for the detail of one hot item: title, learning id, collect status, thumbnail,
 * publisher and URL, held in plain getters and setters. It is Serializable, so it can be passed
 * whole, with each field kept exactly as it was set.
 */
package com.jalvevel.med.eda.data.bean;

import java.io.Serializable;

public class EDAHotDetailResDto implements Serializable {
    private String title;

    private String learningId;

    /**
     * collectStatus is boxed, so it is null when absent rather than 0; a caller must check for
     * null before unboxing it to an int.
     */
    private Integer collectStatus;

    private String thumb;

    private String publisher;

    private String url;

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public Integer getCollectStatus() {
        return collectStatus;
    }

    public void setCollectStatus(Integer collectStatus) {
        this.collectStatus = collectStatus;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLearningId() {
        return learningId;
    }

    public void setLearningId(String learningId) {
        this.learningId = learningId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
