/*
 * Holds one followee row as six plain fields with getters and setters; nothing is checked or
 * derived, and every field is null until set.
 */
package com.jalvevel.med.my.data.bean;

public class MyFolloweeResDto {
    private Long userId;
    private String nickname;
    private String avatar;
    private String enterpriseName;
    /**
     * status is a boxed Integer code, so compare it with equals or after a null check, since
     * unboxing null throws.
     */
    private Integer status;
    /**
     * focusTime is a boxed Long, so sorting by it needs a null rule for rows where it was never
     * set.
     */
    private Long focusTime;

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

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getFocusTime() {
        return focusTime;
    }

    public void setFocusTime(Long focusTime) {
        this.focusTime = focusTime;
    }
}
