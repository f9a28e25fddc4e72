/*
 * Carries a live id, a user id and a type for a delete-guest request; all three are boxed, so any
 * left unset stays null rather than 0.
 */
package com.jalvevel.med.live.data.bean;

public class DeleteGuestReqDto {
    private Long liveId;
    private Long userId;
    private Integer type;

    public Long getLiveId() {
        return liveId;
    }

    public void setLiveId(Long liveId) {
        this.liveId = liveId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
