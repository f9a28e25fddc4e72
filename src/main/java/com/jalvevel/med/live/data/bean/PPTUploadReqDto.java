/*
 * Upload request pairing an array of local PPT files with the live id they belong to; the array is
 * stored and returned by reference.
 */
package com.jalvevel.med.live.data.bean;

import java.io.File;

public class PPTUploadReqDto {
    private File[] ppts;
    private Long liveId;

    public File[] getPpts() {
        return ppts;
    }

    public void setPpts(File[] ppts) {
        this.ppts = ppts;
    }

    public Long getLiveId() {
        return liveId;
    }

    public void setLiveId(Long liveId) {
        this.liveId = liveId;
    }
}
