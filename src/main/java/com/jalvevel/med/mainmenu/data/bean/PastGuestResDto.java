/*
 * Holds one guest entry with user id, nickname, thumbnail, a funsCount number and creation time,
 * each stored and returned unchanged by its accessor pair.
 */
package com.jalvevel.med.mainmenu.data.bean;

public class PastGuestResDto {

    private Long userId;
    private String nickname;
    private String thumb;
    /**
     * funsCount is a boxed Integer, so an entry without a count reads back null, not 0.
     */
    private Integer funsCount;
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

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public Integer getFunsCount() {
        return funsCount;
    }

    public void setFunsCount(Integer funsCount) {
        this.funsCount = funsCount;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
}
