package com.jalvevel.med.eda.data.bean;

/**
 * 功能描述：eda of banner detail model data for requesting body
 */

public class BannerDetailReqDto {

    /**
     * Boxed Long, so it stays null until set rather than defaulting to 0.
     */
    private Long bannerId;

    public Long getBannerId() {
        return bannerId;
    }

    public void setBannerId(Long bannerId) {
        this.bannerId = bannerId;
    }
}
