/*
 * Holds one eDA list entry as six plain fields; implementing Serializable is what lets the whole
 * object travel as an intent extra.
 */
package com.jalvevel.med.my.data.bean;

import java.io.Serializable;

/**
 * One of the user's eDA entries; it is handed back to the caller as the "EDA_BEAN" extra.
 */
public class MyEdaListResDto implements Serializable {
    /**
     * Every field must stay serializable or writing the object throws NotSerializableException;
     * with no serialVersionUID declared, the id comes from the class shape, so adding or removing
     * fields changes it.
     */
    private String learningId;
    private String title;
    private String thumb;
    private Integer readCount;
    /**
     * hidden is a boxed Integer that is null until set, so check it before unboxing.
     */
    private Integer hidden;
    private Long publishTime;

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
}
