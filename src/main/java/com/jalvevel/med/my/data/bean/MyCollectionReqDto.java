/*
 * Carries an Integer type and a Long lastTime for a collection list request; both are null until
 * set.
 */
package com.jalvevel.med.my.data.bean;

public class MyCollectionReqDto {
    private Integer type;
    private Long lastTime;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Long getLastTime() {
        return lastTime;
    }

    public void setLastTime(Long lastTime) {
        this.lastTime = lastTime;
    }
}
