/*
 * Holds the openid, wxnickname and wxavatar strings for a bind result; each stays null until its
 * setter runs and is returned unchanged.
 */
package com.jalvevel.med.my.data.bean;

public class MyBindWechatResDto {
    private String openid;
    private String wxnickname;
    private String wxavatar;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getWxnickname() {
        return wxnickname;
    }

    public void setWxnickname(String wxnickname) {
        this.wxnickname = wxnickname;
    }

    public String getWxavatar() {
        return wxavatar;
    }

    public void setWxavatar(String wxavatar) {
        this.wxavatar = wxavatar;
    }
}
