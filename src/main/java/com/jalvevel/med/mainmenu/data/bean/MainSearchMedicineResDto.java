/*
 * Holds one search hit for a medicine information entry: a text id, the owning user, title,
 * thumbnail, tag, read count and creation time, read and written through plain accessors.
 */
package com.jalvevel.med.mainmenu.data.bean;

public class MainSearchMedicineResDto {

    /**
     * medinfoId is a String, unlike the Long ids of the live and learning hits, so it is kept and
     * compared as text.
     */
    private String medinfoId;
    private Long userId;
    private String title;
    private String thumb;
    private String tagName;
    /**
     * Null when the value was never set, not zero.
     */
    private Integer readCount;
    private Long createTime;

    public String getMedinfoId() {
        return medinfoId;
    }

    public void setMedinfoId(String medinfoId) {
        this.medinfoId = medinfoId;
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

    public Integer getReadCount() {
        return readCount;
    }

    public void setReadCount(Integer readCount) {
        this.readCount = readCount;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
}
