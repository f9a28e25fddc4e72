/*
 * Holds a single Integer flag, null until set.
 */
package com.jalvevel.med.my.data.bean;

public class AuthResDto {
    private Integer flag;

    public Integer getFlag() {
        return flag;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }
}
