/*
 * Holds a conversation id and a lastTime value; lastTime is a boxed Long, so an unset value is
 * null, not 0.
 */
package com.jalvevel.med.live.data.bean;

public class EndedLiveRoomReqDto {
    private String convId;
    private Long lastTime;

    public String getConvId() {
        return convId;
    }

    public void setConvId(String convId) {
        this.convId = convId;
    }

    public Long getLastTime() {
        return lastTime;
    }

    public void setLastTime(Long lastTime) {
        this.lastTime = lastTime;
    }
}
