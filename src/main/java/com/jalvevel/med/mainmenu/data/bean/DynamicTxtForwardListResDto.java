/*
 * Holds one entry of a forward list: the user's id, nickname and avatar, the text in feel, and a
 * creation time.
 */
package com.jalvevel.med.mainmenu.data.bean;

public class DynamicTxtForwardListResDto {

    private Long userId;
    private String nickname;
    private String avatar;
    /**
     * feel is a free string stored as given, with no length or null check.
     */
    private String feel;
    /**
     * createTime is a boxed Long, so an entry without one reads null and must be checked before
     * unboxing.
     */
    private Long createTime;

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

    public String getFeel() {
        return feel;
    }

    public void setFeel(String feel) {
        this.feel = feel;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
}
