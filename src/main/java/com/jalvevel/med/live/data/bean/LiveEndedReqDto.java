package com.jalvevel.med.live.data.bean;

/**
 * Carries only the live id, which stays null until set.
 */
public class LiveEndedReqDto {
    private Long liveId;

    public Long getLiveId() {
        return liveId;
    }

    public void setLiveId(Long liveId) {
        this.liveId = liveId;
    }
}
