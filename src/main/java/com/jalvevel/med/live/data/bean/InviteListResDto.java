/*
 * Describes one invited user with ids, names, avatar, type and status. userId, type and status are
 * boxed, so each can be null when absent and should be compared with equals, since == on Integer
 * or Long compares references outside the small cached range.
 */
package com.jalvevel.med.live.data.bean;

public class InviteListResDto {
    private Long userId;
    private String username;
    private String nickname;
    private String avatar;
    private Integer type;
    private Integer status;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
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

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
