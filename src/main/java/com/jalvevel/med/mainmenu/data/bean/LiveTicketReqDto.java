/*
 * Pairs a live id with a salerId for a ticket request; both are boxed Longs and stay null unless
 * set.
 */
package com.jalvevel.med.mainmenu.data.bean;

public class LiveTicketReqDto {

    private Long liveId;
    private Long salerId;

    public Long getLiveId() {
        return liveId;
    }

    public void setLiveId(Long liveId) {
        this.liveId = liveId;
    }

    public Long getSalerId() {
        return salerId;
    }

    public void setSalerId(Long salerId) {
        this.salerId = salerId;
    }
}
