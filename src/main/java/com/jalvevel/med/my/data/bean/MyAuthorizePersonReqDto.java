/*
 * Carries a name and an idcard string for a verification request; both are stored as given.
 */
package com.jalvevel.med.my.data.bean;

public class MyAuthorizePersonReqDto {
    private String name;
    private String idcard;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }
}
