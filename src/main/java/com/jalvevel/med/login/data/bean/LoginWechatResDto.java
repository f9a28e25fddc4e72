/*
 * Has the same fields as LoginResDto apart from flag: user id, nickname, openid, live id and
 * readCount. The two ids are boxed and null when absent; readCount is a primitive boolean that
 * defaults to false. Nothing here copies data between the two types.
 */
package com.jalvevel.med.login.data.bean;

public class LoginWechatResDto {
    private Long userId;
    private String nickname;
    private String openid;
    private Long liveId;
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

    public boolean isReadCount() {
        return readCount;
    }

    public void setReadCount(boolean readCount) {
        this.readCount = readCount;
    }
}
