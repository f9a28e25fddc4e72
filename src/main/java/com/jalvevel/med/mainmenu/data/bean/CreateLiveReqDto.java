/*
 * Collects the inputs for a create-live request: ids, a name, tag id arrays, start time, album,
 * price, scale, password, remark, outline and file ids, plus local File objects for a thumbnail, a
 * background and attachments. Every field is boxed or a reference, so anything not set stays null.
 */
package com.jalvevel.med.mainmenu.data.bean;

import java.io.File;

public class CreateLiveReqDto {

    private Long liveId;
    private String name;
    /**
     * tagIds and tagIdsJk are separate arrays, and nothing here relates their lengths or contents.
     */
    private Long[] tagIds;
    private Long[] tagIdsJk;
    private Long startTime;
    private Long albumId;
    /**
     * Double, so a price left unset is null rather than 0.0.
     */
    private Double price;
    private Integer scale;
    private String password;
    private String remark;
    private String[] outline;
    private String[] fileIds;
    /**
     * Holds java.io.File references only; this class never opens or reads a file.
     */
    private File thumb;
    private File background;
    private File[] files;

    public Long getLiveId() {
        return liveId;
    }

    public void setLiveId(Long liveId) {
        this.liveId = liveId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long[] getTagIds() {
        // Returns the stored array itself, so a caller that changes an element changes this
        // request too; the array setters likewise keep the caller's array without copying it.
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

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(Long albumId) {
        this.albumId = albumId;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Integer getScale() {
        return scale;
    }

    public void setScale(Integer scale) {
        this.scale = scale;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String[] getOutline() {
        return outline;
    }

    public void setOutline(String[] outline) {
        this.outline = outline;
    }

    public String[] getFileIds() {
        return fileIds;
    }

    public void setFileIds(String[] fileIds) {
        this.fileIds = fileIds;
    }

    public File getThumb() {
        return thumb;
    }

    public void setThumb(File thumb) {
        this.thumb = thumb;
    }

    public File getBackground() {
        return background;
    }

    public void setBackground(File background) {
        this.background = background;
    }

    public File[] getFiles() {
        return files;
    }

    public void setFiles(File[] files) {
        this.files = files;
    }
}
