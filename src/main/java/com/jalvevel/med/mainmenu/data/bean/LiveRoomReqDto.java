/*
 * Pairs a live id with lastTime for a live room request; both are boxed Longs that stay null until
 * set.
 */
package com.jalvevel.med.mainmenu.data.bean;

public class LiveRoomReqDto {

    private Long liveId;
    private Long lastTime;

    public Long getLiveId() {
        return liveId;
    }

    public void setLiveId(Long liveId) {
        this.liveId = liveId;
    }

    public Long getLastTime() {
        return lastTime;
    }

    public void setLastTime(Long lastTime) {
        this.lastTime = lastTime;
    }
}
