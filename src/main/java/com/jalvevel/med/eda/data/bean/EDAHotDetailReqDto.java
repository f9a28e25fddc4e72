package com.jalvevel.med.eda.data.bean;

/**
 * 功能描述：eda extended of the banner to list the hot object post to server
 */

public class EDAHotDetailReqDto {

    /**
     * Boxed Long; it stays null until setHotId is called.
     */
    private Long hotId;

    public Long getHotId() {
        return hotId;
    }

    public void setHotId(Long hotId) {
        this.hotId = hotId;
    }
}
