/*
 * Upload response carrying an array of PPT id strings.
 */
package com.jalvevel.med.live.data.bean;

public class PPTUploadResDto {
    private String[] pptIds;

    public String[] getPptIds() {
        return pptIds;
    }

    public void setPptIds(String[] pptIds) {
        this.pptIds = pptIds;
    }
}
