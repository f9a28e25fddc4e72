/*
 * Carries one nullable Long, lastTime, as the whole request.
 */
package com.jalvevel.med.my.data.bean;

public class MyLiveManageListReqDto {
    private Long lastTime;

    public Long getLastTime() {
        return lastTime;
    }

    public void setLastTime(Long lastTime) {
        this.lastTime = lastTime;
    }
}
