/*
 * Request body that pairs a phone number and its captcha with an openid. All three fields are
 * plain strings and stay null until set.
 */
package com.jalvevel.med.register.data.bean;

public class BindPhoneNoReqDto {
    private String phone;
    private String captcha;
    private String openid;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
