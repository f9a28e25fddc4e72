/*
 * Request parameters made of an info id string and a lastTime value. Both are reference types, so
 * either can be left null.
 */
package com.jalvevel.med.my.data.bean;

/**
 * 资讯与ID
 */
public class InformationRewardListReqDto {
    public String getMedinfoId() {
        return medinfoId;
    }

    public void setMedinfoId(String medinfoId) {
        this.medinfoId = medinfoId;
    }

    /**
     * Declared after its accessors; this order has no effect on behaviour.
     */
    private String medinfoId;
    private Long lastTime;

    public Long getLastTime() {
        return lastTime;
    }

    public void setLastTime(Long lastTime) {
        this.lastTime = lastTime;
    }
}
