/*
 * Request payload holding one medinfoId, kept as a String rather than a number.
 */
package com.jalvevel.med.information.data.bean;

public class InformationDetailReqDto {
    private String medinfoId;

    public String getMedinfoId() {
        return medinfoId;
    }

    public void setMedinfoId(String medinfoId) {
        this.medinfoId = medinfoId;
    }
}
