/*
 * Request payload naming one PPT entry to delete by its string pptId.
 */
package com.jalvevel.med.live.data.bean;

public class PPTDelReqDto {
    private String pptId;
    public String getPptId() {
        return pptId;
    }

    public void setPptId(String pptId) {
        this.pptId = pptId;
    }
}
