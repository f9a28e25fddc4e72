/*
 * Pairs a phone number with a captcha string for a login by verification code; neither value is
 * checked here.
 */
package com.jalvevel.med.login.data.bean;

public class LoginWithVerifyCodeReqDto {
    private String phone;
    private String captcha;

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
}
