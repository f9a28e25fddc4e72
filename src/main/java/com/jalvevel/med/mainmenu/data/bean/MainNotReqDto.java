/*
 * Request body holding one boxed lastTime value, null until setLastTime runs.
 */
package com.jalvevel.med.mainmenu.data.bean;

public class MainNotReqDto {

    private Long lastTime;

    public Long getLastTime() {
        return lastTime;
    }

    public void setLastTime(Long lastTime) {
        this.lastTime = lastTime;
    }
}
