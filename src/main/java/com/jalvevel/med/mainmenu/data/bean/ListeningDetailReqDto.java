/*
 * Carries one boxed duration value, which stays null until setDuration is called.
 */
package com.jalvevel.med.mainmenu.data.bean;

public class ListeningDetailReqDto {

    private Integer duration;

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }
}
