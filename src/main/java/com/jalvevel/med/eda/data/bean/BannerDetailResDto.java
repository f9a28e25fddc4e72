/*
 * A plain data holder for one banner's details: learning id, title, thumbnail, link, publisher and
 * collect status, each with a getter and setter. Because it is Serializable, a whole instance can
 * be placed in an Intent extra or a Bundle.
 */
package com.jalvevel.med.eda.data.bean;

import java.io.Serializable;

public class BannerDetailResDto implements Serializable {
    private String learningId;
    private String title;
    private String thumb;
    private String url;
    private String publisher;
    /**
     * This is a primitive int, so a new instance reports 0 until setCollectStatus is called.
     */
    private int collectStatus;

    public String getLearningId() {
        return learningId;
    }

    public void setLearningId(String learningId) {
        this.learningId = learningId;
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public int getCollectStatus() {
        return collectStatus;
    }

    public void setCollectStatus(int collectStatus) {
        this.collectStatus = collectStatus;
    }
}
