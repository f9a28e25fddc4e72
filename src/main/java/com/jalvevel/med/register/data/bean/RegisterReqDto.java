/*
 * Registration request body with phone, nickname, password and openid. All fields are plain
 * strings and start as null.
 */
package com.jalvevel.med.register.data.bean;

public class RegisterReqDto {
    private String phone;
    private String nickname;
    /**
     * Stored exactly as passed to setPassword; no processing happens here.
     */
    private String password;
    /**
     * Left null unless set.
     */
    private String openid;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
