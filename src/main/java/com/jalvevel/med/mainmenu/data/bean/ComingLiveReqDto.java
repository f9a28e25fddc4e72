/*
 * Holds a lastTime and a liveId as boxed Long values, so either can be left null when unset.
 */
package com.jalvevel.med.mainmenu.data.bean;

public class ComingLiveReqDto {

    private Long lastTime;
    private Long liveId;

    public Long getLastTime() {
        return lastTime;
    }

    public void setLastTime(Long lastTime) {
        this.lastTime = lastTime;
    }

    public Long getLiveId() {
        return liveId;
    }

    public void setLiveId(Long liveId) {
        this.liveId = liveId;
    }
}
