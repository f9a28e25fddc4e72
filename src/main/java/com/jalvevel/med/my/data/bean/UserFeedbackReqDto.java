/*
 * Holds one remark String, with no length or emptiness check here.
 */
package com.jalvevel.med.my.data.bean;

public class UserFeedbackReqDto {
    private String remark;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
