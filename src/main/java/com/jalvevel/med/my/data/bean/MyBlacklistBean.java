/*
 * Holds one blacklist entry of user id, nickname, avatar and creation time, the same shape as
 * MainSearchUserResDto without username.
 */
package com.jalvevel.med.my.data.bean;

public class MyBlacklistBean {
    /**
     * Matches the Long userId field of BlackListCheckDto and MyBlacklistCheckReqDto.
     */
    private Long userId;
    private String nickname;
    private String avatar;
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

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
}
