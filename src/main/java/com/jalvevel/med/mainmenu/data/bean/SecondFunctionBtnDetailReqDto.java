/*
 * Holds a single nullable Long lastTime behind a getter and setter.
 */
package com.jalvevel.med.mainmenu.data.bean;

public class SecondFunctionBtnDetailReqDto {

    private Long lastTime;

    public Long getLastTime() {
        return lastTime;
    }

    public void setLastTime(Long lastTime) {
        this.lastTime = lastTime;
    }
}
