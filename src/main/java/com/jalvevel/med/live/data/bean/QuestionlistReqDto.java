/*
 * Request for the questions of one live session, carrying a Long lastTime value alongside the live
 * id.
 */
package com.jalvevel.med.live.data.bean;

public class QuestionlistReqDto {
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
