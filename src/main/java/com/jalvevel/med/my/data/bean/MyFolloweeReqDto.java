/*
 * Holds two request values, userId and lastTime, as boxed Longs that stay null until a setter is
 * called.
 */
package com.jalvevel.med.my.data.bean;

public class MyFolloweeReqDto {
    private Long userId;
    private Long lastTime;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getLastTime() {
        return lastTime;
    }

    public void setLastTime(Long lastTime) {
        this.lastTime = lastTime;
    }
}
