/*
 * Carries a user id and an Integer status code for a blacklist request; status has no meaning
 * defined here and is null until set.
 */
package com.jalvevel.med.my.data.bean;

public class MyBlacklistCheckReqDto {
    private Long userId;
    private Integer status;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
