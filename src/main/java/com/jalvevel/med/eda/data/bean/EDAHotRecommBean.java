/*
 * Describes one recommended hot item: id, title, thumbnail, twoType, publisher, read count,
 * official flag and tag name. EDARecentUpdateBean extends it and overrides most accessors with its
 * own fields, so values set through a subclass instance never reach the fields here.
 */
package com.jalvevel.med.eda.data.bean;

public class EDAHotRecommBean {
    private Long hotId;
    private String title;
    private String thumb;
    private String twoType;
    private String publisher;
    /**
     * readCount and official are stored boxed but exposed as int; a field that was never set
     * reads as 0.
     */
    private Integer readCount;
    private Integer official;
    private String tagName;

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    /**
     * hotId and the String fields have no default mapping, so they read as null until set.
     */
    public Long getHotId() {
        return hotId;
    }

    public void setHotId(Long hotId) {
        this.hotId = hotId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getThumb() {
        return thumb;
    }

    public void setTwoType(String twoType) {
        this.twoType = twoType;
    }

    public String getTwoType() {
        return twoType;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getPublisher() {
        return publisher;
    }

    /**
     * The setter takes an int, so it can give the boxed field any value but can never set it back
     * to null.
     */
    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public int getReadCount() {
        return readCount == null ? 0 : readCount;
    }

    public void setOfficial(int official) {
        this.official = official;
    }

    public int getOfficial() {
        return official == null ? 0 : official;
    }
}
