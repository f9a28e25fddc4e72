/*
 * Holds a single phone String, unchecked and null until set.
 */
package com.jalvevel.med.my.data.bean;

public class PhoneReqDto {
    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
