/*
 * Request payload with a single lastTime Long, which is null until setLastTime is called.
 */
package com.jalvevel.med.information.data.bean;

public class GetMoreSubjectLiveReqDto {
    private Long lastTime;

    public Long getLastTime() {
        return lastTime;
    }

    public void setLastTime(Long lastTime) {
        this.lastTime = lastTime;
    }
}
