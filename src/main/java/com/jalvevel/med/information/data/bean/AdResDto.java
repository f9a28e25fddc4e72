/*
 * Response holder for one recommended entry, with ten fields that are all reference types: String,
 * boxed Long or boxed Integer. Any field left unset stays null. Reading type, official or liveType
 * into an int therefore needs a null check first, or unboxing throws NullPointerException.
 */
package com.jalvevel.med.information.data.bean;

/**
 * Every field except publisherId has a field of the same name and type in InformationMainShowDto,
 * so values can move across one accessor pair at a time.
 */
public class AdResDto {
    private Long recommendId;
    private String title;
    private String thumb;
    private Integer type;
    private String fkId;
    private String publisher;
    private Integer official;
    /**
     * publisherId is the one field here with no counterpart in InformationMainShowDto.
     */
    private Long publisherId;
    private String url;
    private Integer liveType;

    public Long getRecommendId() {
        return recommendId;
    }

    public void setRecommendId(Long recommendId) {
        this.recommendId = recommendId;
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

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getFkId() {
        return fkId;
    }

    public void setFkId(String fkId) {
        this.fkId = fkId;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public Integer getOfficial() {
        return official;
    }

    public void setOfficial(Integer official) {
        this.official = official;
    }

    public Long getPublisherId() {
        return publisherId;
    }

    public void setPublisherId(Long publisherId) {
        this.publisherId = publisherId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Integer getLiveType() {
        return liveType;
    }

    public void setLiveType(Integer liveType) {
        this.liveType = liveType;
    }
}
