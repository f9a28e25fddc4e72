/*
 * Holds one banner: type, fkId, a liveType, publisher id and name, an official value, title, url,
 * thumbnail string and a user id. It carries every field of MainAdDetailResDto plus liveType,
 * publisherId, thumb and userId, yet the two classes share no type.
 */
package com.jalvevel.med.mainmenu.data.bean;

public class MainBannerDetailResDto {

    private Integer type;
    private String fkId;
    /**
     * liveType, official and type are boxed Integers; each can be null, and comparing them with ==
     * tests identity rather than value outside the small Integer cache.
     */
    private Integer liveType;
    /**
     * publisherId and userId are separate Longs, and nothing here requires them to match or both
     * to be set.
     */
    private Long publisherId;
    private Integer official;
    private String publisher;
    private String title;
    private String url;
    private String thumb;
    private Long userId;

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

    public Integer getLiveType() {
        return liveType;
    }

    public void setLiveType(Integer liveType) {
        this.liveType = liveType;
    }

    public Long getPublisherId() {
        return publisherId;
    }

    public void setPublisherId(Long publisherId) {
        this.publisherId = publisherId;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
