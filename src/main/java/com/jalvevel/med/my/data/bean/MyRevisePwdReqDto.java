/*
 * Holds an old and a new password as plain Strings; nothing here compares them, checks their
 * strength or clears them after use.
 */
package com.jalvevel.med.my.data.bean;

public class MyRevisePwdReqDto {
    private String oldPassword;
    private String newPassword;

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
