/*
 * Response carrying one boxed signCount, null when absent. It has the same shape as SignResDto.
 */
package com.jalvevel.med.my.data.bean;

public class MySignResDto {

    /**
     * 连续签到天数
     */
    private Integer signCount;

    public Integer getSignCount() {
        return signCount;
    }

    public void setSignCount(Integer signCount) {
        this.signCount = signCount;
    }
}
