/*
 * Holds one avatar string for a user, read and written through plain accessors.
 */
package com.jalvevel.med.information.data.bean;

public class RewardUser {
    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
