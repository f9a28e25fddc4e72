/*
 * Response holder for one entry, with plain getters and setters. Its fields match
 * InformationMainResDto except in three ways: it has no remark, readCount is a primitive int
 * rather than Integer, and it adds an int playStatus.
 */
package com.jalvevel.med.information.data.bean;

public class InformationSingleClassificationResDto {
    private String medinfoId;
    private String uniqueId;
    private Long userId;
    private String title;
    private String thumb;
    private String tagName;
    /**
     * Primitive int, so an unset count reads 0. Passing a null Integer, such as
     * InformationMainShowDto.getReadCount() for an entry that never had readCount set, into
     * setReadCount throws NullPointerException on unboxing.
     */
    private int readCount;
    private Long createTime;
    private int duration;
    private String audio;
    /**
     * int that reads 0 until setPlayStatus is called; InformationMainShowDto has a field of the
     * same name and type.
     */
    private int playStatus;

    public String getMedinfoId() {
        return medinfoId;
    }

    public void setMedinfoId(String medinfoId) {
        this.medinfoId = medinfoId;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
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

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public int getPlayStatus() {
        return playStatus;
    }

    public void setPlayStatus(int playStatus) {
        this.playStatus = playStatus;
    }
}
