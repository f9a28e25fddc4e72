/*
 * Holds a user's main page data: profile text, four counts and a focus status, as plain fields
 * with getters and setters. The counts are boxed Longs that start null, so a screen showing them
 * needs a default for missing values.
 */
package com.jalvevel.med.my.data.bean;

public class MyMainResDto {
    private String nickname;
    private String username;
    private String avatar;
    private String background;
    private String remark;
    /**
     * focus, fans, listener and liveCount are Longs, so storing one in an int would need a cast
     * that truncates values above Integer.MAX_VALUE.
     */
    private Long focus;
    private Long fans;
    private Long listener;
    private Long liveCount;
    /**
     * focusStatus is a boxed Integer; compare it with equals, because == between two Integer
     * objects compares references.
     */
    private Integer focusStatus;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Long getFocus() {
        return focus;
    }

    public void setFocus(Long focus) {
        this.focus = focus;
    }

    public Long getFans() {
        return fans;
    }

    public void setFans(Long fans) {
        this.fans = fans;
    }

    public Long getListener() {
        return listener;
    }

    public void setListener(Long listener) {
        this.listener = listener;
    }

    public Long getLiveCount() {
        return liveCount;
    }

    public void setLiveCount(Long liveCount) {
        this.liveCount = liveCount;
    }

    public Integer getFocusStatus() {
        return focusStatus;
    }

    public void setFocusStatus(Integer focusStatus) {
        this.focusStatus = focusStatus;
    }
}
