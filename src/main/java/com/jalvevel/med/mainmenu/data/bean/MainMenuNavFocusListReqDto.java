/*
 * Request body with one boxed lastTime, package-visible and null until set.
 */
package com.jalvevel.med.mainmenu.data.bean;

public class MainMenuNavFocusListReqDto {

    Long lastTime;

    public Long getLastTime() {
        return lastTime;
    }

    public void setLastTime(Long lastTime) {
        this.lastTime = lastTime;
    }
}
