/*
 * Request body carrying only the phone number.
 */
package com.jalvevel.med.register.data.bean;

public class VerifyCodeReqDto {
    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
