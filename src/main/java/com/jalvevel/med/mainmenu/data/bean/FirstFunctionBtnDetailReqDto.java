/*
 * Request body that holds one lastTime value as a Long. It is null until set.
 */
package com.jalvevel.med.mainmenu.data.bean;

public class FirstFunctionBtnDetailReqDto {

    private Long lastTime;

    public Long getLastTime() {
        return lastTime;
    }

    public void setLastTime(Long lastTime) {
        this.lastTime = lastTime;
    }
}
