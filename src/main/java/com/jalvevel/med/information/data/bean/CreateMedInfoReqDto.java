/*
 * Request holder for creating an item: text fields plus two Long arrays of tag ids and two
 * java.io.File references. The arrays are stored and returned by reference, not copied, so later
 * edits to them show through here. The File fields only name paths, and nothing here checks that
 * the files exist.
 */
package com.jalvevel.med.information.data.bean;

import java.io.File;

public class CreateMedInfoReqDto {
    private String title;
    private Long[] tagIds;
    private Long[] tagIdsJk;
    private String content;
    private String url;
    private File thumb;
    private File audio;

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

    public Long[] getTagIdsJk() {
        return tagIdsJk;
    }

    public void setTagIdsJk(Long[] tagIdsJk) {
        this.tagIdsJk = tagIdsJk;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public File getThumb() {
        return thumb;
    }

    public void setThumb(File thumb) {
        this.thumb = thumb;
    }

    public File getAudio() {
        return audio;
    }

    public void setAudio(File audio) {
        this.audio = audio;
    }
}
