/*
 * Holder whose fields cover two other types. The fields from medinfoId through audio match
 * InformationMainResDto by name and type. The fields from recommendId through liveType, together
 * with title and thumb, match AdResDto, leaving out only its publisherId. contentType and
 * playStatus exist in neither type; both are ints that read 0 until set, so a filled-in entry
 * keeps 0 in them unless they are set explicitly.
 */
package com.jalvevel.med.information.data.bean;

public class InformationMainShowDto {
    /**
     * Neither InformationMainResDto nor AdResDto has a contentType field, so this value never
     * arrives by matching fields and stays 0 unless setContentType is called.
     */
    private int contentType;
    private String medinfoId;
    private String uniqueId;
    private Long userId;
    /**
     * title and thumb appear in both InformationMainResDto and AdResDto, so this single pair holds
     * the value from whichever of the two is used.
     */
    private String title;
    private String remark;
    private String thumb;
    private String tagName;
    private Integer readCount;
    private Long createTime;
    private int duration;
    private String audio;
    /**
     * playStatus has no counterpart in either InformationMainResDto or AdResDto; it matches the
     * int playStatus in InformationSingleClassificationResDto.
     */
    private int playStatus;
    /**
     * From here through liveType the fields match AdResDto by name and type, with official and
     * liveType kept boxed so null carries over.
     */
    private Long recommendId;
    private Integer type;
    private String fkId;
    private String publisher;
    private Integer official;
    private String url;
    private Integer liveType;

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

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

    public Long getRecommendId() {
        return recommendId;
    }

    public void setRecommendId(Long recommendId) {
        this.recommendId = recommendId;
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
