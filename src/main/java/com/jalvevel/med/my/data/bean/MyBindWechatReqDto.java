/*
 * Carries a single code string for a bind request.
 */
package com.jalvevel.med.my.data.bean;

public class MyBindWechatReqDto {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
