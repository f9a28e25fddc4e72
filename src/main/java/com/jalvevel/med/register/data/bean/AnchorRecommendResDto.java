/*
 * Carries one recommended anchor's userId, username, nickname and avatar: the same fields as
 * AnchorRecommendResBean, without its chosen flag.
 */
package com.jalvevel.med.register.data.bean;

public class AnchorRecommendResDto {
    /**
     * A boxed Long, so it is null when not set; unboxing a null here throws.
     */
    private Long userId;
    private String username;
    private String nickname;
    private String avatar;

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
}
