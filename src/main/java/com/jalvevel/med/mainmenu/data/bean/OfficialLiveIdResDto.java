/*
 * Response wrapper holding one boxed live-room id, null until set.
 */
package com.jalvevel.med.mainmenu.data.bean;

public class OfficialLiveIdResDto {
    private Long liveId;//直播间id

    public Long getLiveId() {
        return liveId;
    }

    public void setLiveId(Long liveId) {
        this.liveId = liveId;
    }
}
