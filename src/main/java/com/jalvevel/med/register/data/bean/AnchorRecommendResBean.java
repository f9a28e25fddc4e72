/*
 * A recommended-anchor entry with userId, username, nickname and avatar. It also carries a chosen
 * flag that AnchorRecommendResDto does not have.
 */
package com.jalvevel.med.register.data.bean;

public class AnchorRecommendResBean {
    /**
     * A boxed Long, so it may be null when absent; unboxing a null here throws.
     */
    private Long userId;
    private String username;
    private String nickname;
    private String avatar;
    /**
     * False for a new bean until setChosen is called.
     */
    private boolean chosen;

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

    public boolean isChosen() {
        return chosen;
    }

    public void setChosen(boolean chosen) {
        this.chosen = chosen;
    }
}
