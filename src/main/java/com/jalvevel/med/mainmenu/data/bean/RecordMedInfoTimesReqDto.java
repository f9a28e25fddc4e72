/*
 * Request body carrying one string id, null until setMedinfoId runs.
 */
package com.jalvevel.med.mainmenu.data.bean;

public class RecordMedInfoTimesReqDto {

    private String medinfoId;

    public String getMedinfoId() {
        return medinfoId;
    }

    public void setMedinfoId(String medinfoId) {
        this.medinfoId = medinfoId;
    }
}
