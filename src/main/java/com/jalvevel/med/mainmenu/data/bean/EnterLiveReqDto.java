/*
 * Carries a live id and a password string for an enter-live request; the password is stored as
 * given and may be null.
 */
package com.jalvevel.med.mainmenu.data.bean;

public class EnterLiveReqDto {

    private Long liveId;
    private String password;

    public Long getLiveId() {
        return liveId;
    }

    public void setLiveId(Long liveId) {
        this.liveId = liveId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
