/*
 * Carries an fkId string and an Integer type, the same pair that MyCollectionBean holds, for a
 * delete request.
 */
package com.jalvevel.med.my.data.bean;

public class MyCollectionDelReqDto {
    private String fkId;
    private Integer type;

    public String getFkId() {
        return fkId;
    }

    public void setFkId(String fkId) {
        this.fkId = fkId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
