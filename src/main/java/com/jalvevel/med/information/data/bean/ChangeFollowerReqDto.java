/*
 * Request holder pairing a boxed Long userId, null until set, with an int status that defaults to
 * 0.
 */
package com.jalvevel.med.information.data.bean;

public class ChangeFollowerReqDto {
    private Long userId;
    private int status;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
