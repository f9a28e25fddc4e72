/*
 * Request body holding a single liveId as a Long, which is null until set.
 */
package com.jalvevel.med.mainmenu.data.bean;

public class LiveHomePageReqDto {

    private Long liveId;

    public Long getLiveId() {
        return liveId;
    }

    public void setLiveId(Long liveId) {
        this.liveId = liveId;
    }
}
