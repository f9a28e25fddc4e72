/*
 * Carries a live id and a password for a verification request. liveId is a String here, whereas
 * the other beans hold liveId as a Long.
 */
package com.jalvevel.med.mainmenu.data.bean;

public class VerifyLivePwdReqDto {

    private String liveId;
    private String password;

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
