/*
 * Holds the values a login returns. userId, liveId and flag are boxed and stay null when missing,
 * while readCount is a primitive boolean that starts false, so an absent value cannot be told
 * apart from false.
 */
package com.jalvevel.med.login.data.bean;

public class LoginResDto {
    private Long userId;
    private String nickname;
    private String openid;
    private Long liveId;
    private Integer flag;
    private boolean readCount;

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

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public Long getLiveId() {
        return liveId;
    }

    public void setLiveId(Long liveId) {
        this.liveId = liveId;
    }

    public Integer getFlag() {
        return flag;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }

    public boolean isReadCount() {
        return readCount;
    }

    public void setReadCount(boolean readCount) {
        this.readCount = readCount;
    }
}
