/*
 * Holds one guest entry of user id, nickname and thumbnail. These fields match the first three of
 * PastGuestResDto, without funsCount or createTime.
 */
package com.jalvevel.med.mainmenu.data.bean;

public class SpecialGuestResDto {

    private Long userId;
    private String nickname;
    private String thumb;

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

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
