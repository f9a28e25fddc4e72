/*
 * Response holding one boxed signCount, null when absent; it matches MySignResDto field for field.
 */
package com.jalvevel.med.my.data.bean;

public class SignResDto {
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
