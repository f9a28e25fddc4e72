/*
 * Holds the single code string that a code-based login request carries.
 */
package com.jalvevel.med.login.data.bean;

public class LoginWechatReqDto {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
