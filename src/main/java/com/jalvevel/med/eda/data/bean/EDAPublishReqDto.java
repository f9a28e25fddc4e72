/*
 * Request holder for a publish action that carries text fields alongside java.io.File references
 * for a record, a thumb and an array of files.
 */
package com.jalvevel.med.eda.data.bean;

import java.io.File;

public class EDAPublishReqDto {
    private String title;
    /**
     * Arrays are stored and returned as the same reference, so editing an array after setTagIds or
     * setFiles changes what this object holds.
     */
    private Long[] tagIds;
    /**
     * int, so hidden reads 0 unless set.
     */
    private int hidden;
    private String music;
    /**
     * File objects only name paths; nothing here opens them or checks that they exist.
     */
    private File record;
    private File thumb;
    private File[] files;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Long[] getTagIds() {
        return tagIds;
    }

    public void setTagIds(Long[] tagIds) {
        this.tagIds = tagIds;
    }

    public int getHidden() {
        return hidden;
    }

    public void setHidden(int hidden) {
        this.hidden = hidden;
    }

    public String getMusic() {
        return music;
    }

    public void setMusic(String music) {
        this.music = music;
    }

    public File getRecord() {
        return record;
    }

    public void setRecord(File record) {
        this.record = record;
    }

    public File getThumb() {
        return thumb;
    }

    public void setThumb(File thumb) {
        this.thumb = thumb;
    }

    public File[] getFiles() {
        return files;
    }

    public void setFiles(File[] files) {
        this.files = files;
    }
}
