/*
 * Request holder with one boxed Long userId, which is null until set.
 */
package com.jalvevel.med.information.data.bean;

public class HisMedInfoReqDto {
    private Long userId;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
