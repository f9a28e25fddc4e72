/*
 * Holds one password String, stored as given with no strength or emptiness check.
 */
package com.jalvevel.med.my.data.bean;

public class SetPwdReqDto {
    private String password;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
