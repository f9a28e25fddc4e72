/*
 * Holds one sign-up entry for a live room: the user's id, nickname, avatar, enterprise name, a
 * focus value and a creation time.
 */
package com.jalvevel.med.mainmenu.data.bean;

public class LiveRoomSignUpNumResDto {

    private Long userId;
    private String nickname;
    private String avatar;
    private String enterpriseName;
    /**
     * focus is a boxed Integer, so it is null when absent, and unboxing it into an int, for
     * example in a condition, throws on null.
     */
    private Integer focus;
    /**
     * createTime is also boxed and null when absent.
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

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public Integer getFocus() {
        return focus;
    }

    public void setFocus(Integer focus) {
        this.focus = focus;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
}
