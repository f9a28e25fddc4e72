/*
 * Carries one bannerId as a Long, which stays null until set.
 */
package com.jalvevel.med.mainmenu.data.bean;

/**
 * 点开banner时 的Request
 */

public class MainBannerDetailReqDto {

    private Long bannerId;

    public Long getBannerId() {
        return bannerId;
    }

    public void setBannerId(Long bannerId) {
        this.bannerId = bannerId;
    }
}
