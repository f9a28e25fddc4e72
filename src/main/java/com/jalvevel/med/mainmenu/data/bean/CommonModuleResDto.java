/*
 * Flat response bean with eighteen mutable fields. They are: an id and several integer codes,
 * display strings, a price, publisherId and publisher, a creation time, a page number, two lists
 * of AudioUrls entries and a video status code. Getters return exactly what the setters stored,
 * with no defaults, copying or validation, so every field is null until set.
 */
package com.jalvevel.med.mainmenu.data.bean;

import java.util.List;

public class CommonModuleResDto {

    /**
     * fkId is a String, while fkType, formType and liveType are Integer codes, and none of the
     * codes is checked against a range here.
     */
    private String fkId;
    private Integer fkType;
    private Integer formType;
    private Integer liveType;
    private String title;
    private String remark;
    private String thumb;
    private String url;
    private String tagName;
    /**
     * This is a boxed Double, as in CommonComingLiveResDto, so null means unset and decimal
     * amounts carry floating-point rounding.
     */
    private Double price;
    private Long publisherId;
    private String publisher;
    private Integer official;
    private Long createTime;
    /**
     * This is a boxed Integer. Nothing here ties it to the lists below or bounds it, so zero,
     * negative or null values pass through unchanged.
     */
    private Integer pageNum;
    /**
     * audioList and playUrls share the element type AudioUrls but are independent fields. Each
     * getter returns the same list object its setter received, so later edits to that list are
     * visible here.
     */
    private List<AudioUrls> audioList;
    private List<AudioUrls> playUrls;
    /**
     * This is a boxed Integer with no range check, and it is null when never set.
     */
    private Integer videoPlayStatus;

    public String getFkId() {
        return fkId;
    }

    public void setFkId(String fkId) {
        this.fkId = fkId;
    }

    public Integer getFkType() {
        return fkType;
    }

    public void setFkType(Integer fkType) {
        this.fkType = fkType;
    }

    public Integer getFormType() {
        return formType;
    }

    public void setFormType(Integer formType) {
        this.formType = formType;
    }

    public Integer getLiveType() {
        return liveType;
    }

    public void setLiveType(Integer liveType) {
        this.liveType = liveType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Long getPublisherId() {
        return publisherId;
    }

    public void setPublisherId(Long publisherId) {
        this.publisherId = publisherId;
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

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Integer getPageNum() {
        return pageNum;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public List<AudioUrls> getAudioList() {
        return audioList;
    }

    public void setAudioList(List<AudioUrls> audioList) {
        this.audioList = audioList;
    }

    public List<AudioUrls> getPlayUrls() {
        return playUrls;
    }

    public void setPlayUrls(List<AudioUrls> playUrls) {
        this.playUrls = playUrls;
    }

    public Integer getVideoPlayStatus() {
        return videoPlayStatus;
    }

    public void setVideoPlayStatus(Integer videoPlayStatus) {
        this.videoPlayStatus = videoPlayStatus;
    }
}
