/*
 * Wraps one nullable Long lastTime with a getter and setter, the same shape as
 * SecondFunctionBtnDetailReqDto.
 */
package com.jalvevel.med.mainmenu.data.bean;

public class UserTrendsReqDto {
    /**
     * lastTime : 1509529406446
     */

    private Long lastTime;

    public Long getLastTime() {
        return lastTime;
    }

    public void setLastTime(Long lastTime) {
        this.lastTime = lastTime;
    }
}
