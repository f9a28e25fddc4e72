/*
 * Describes one entry in a list of hot items: id, title, thumbnail, a twoType string, publisher,
 * read count, official flag, tag name and creation time. All numeric fields are boxed, so any of
 * them can be null when unset. Each accessor stores or returns its field without conversion.
 */
package com.jalvevel.med.eda.data.bean;

public class EDAHotMoreBean {
    private Long hotId;

    private String title;

    private String thumb;

    private String twoType;

    private String publisher;

    /**
     * Unboxing readCount or official from this class throws NullPointerException if they were
     * never set. EDAHotRecommBean is different, because its getters map null to 0.
     */
    private Integer readCount;

    private Integer official;

    private String tagName;

    /**
     * Kept as a Long, so an unset creation time reads as null.
     */
    private Long createTime;

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public Long getHotId() {
        return hotId;
    }

    public void setHotId(Long hotId) {
        this.hotId = hotId;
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

    public String getTwoType() {
        return twoType;
    }

    public void setTwoType(String twoType) {
        this.twoType = twoType;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public Integer getReadCount() {
        return readCount;
    }

    public void setReadCount(Integer readCount) {
        this.readCount = readCount;
    }

    public Integer getOfficial() {
        return official;
    }

    public void setOfficial(Integer official) {
        this.official = official;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }


}
