/*
 * Holds one search hit for a learning entry: its id, title, thumbnail, tag, read count, official
 * flag, publisher and creation time, each behind a getter and setter that store the value as
 * given.
 */
package com.jalvevel.med.mainmenu.data.bean;

public class MainSearchEdaResDto {

    private Long learningId;
    private String title;
    private String thumb;
    private String tagName;
    /**
     * readCount is a boxed Integer, so it may be null rather than zero when absent; handle null
     * before any arithmetic.
     */
    private Integer readCount;
    /**
     * official has the same Integer name and type as in MainNotResDto and MyCollectionBean.
     */
    private Integer official;
    private String publisher;
    private Long createTime;

    public Long getLearningId() {
        return learningId;
    }

    public void setLearningId(Long learningId) {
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

    public Integer getOfficial() {
        return official;
    }

    public void setOfficial(Integer official) {
        this.official = official;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
}
