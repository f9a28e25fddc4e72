/*
 * Holds one trends feed item: feedId, userId, nickname, avatar, a type code, content text, thumb
 * and createTime, as plain fields with no checks.
 */
package com.jalvevel.med.my.data.bean;

public class UserTrendsResDto {
    /**
     * feedId is a String while userId is a Long, so the two ids cannot be swapped or compared
     * directly.
     */
    private String feedId;
    private Long userId;
    private String nickname;
    private String avatar;
    /**
     * type is a boxed Integer; guard against null before switching on it, since a switch on a null
     * Integer throws NullPointerException.
     */
    private Integer type;
    private String content;
    private String thumb;
    private Long createTime;

    public String getFeedId() {
        return feedId;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
}
