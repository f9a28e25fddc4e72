/*
 * Holds one nullable Long, lastTime, as the request's only parameter.
 */
package com.jalvevel.med.my.data.bean;

public class MyBlackListReqDto {
    private Long lastTime;

    public Long getLastTime() {
        return lastTime;
    }

    public void setLastTime(Long lastTime) {
        this.lastTime = lastTime;
    }
}
