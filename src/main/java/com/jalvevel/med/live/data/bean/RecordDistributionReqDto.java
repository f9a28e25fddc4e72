/*
 * Request payload holding only the id of a live session.
 */
package com.jalvevel.med.live.data.bean;

public class RecordDistributionReqDto {
    private Long liveId;

    public Long getLiveId() {
        return liveId;
    }

    public void setLiveId(Long liveId) {
        this.liveId = liveId;
    }
}
