/*
 * Pairs a user id with an integer status. Both are boxed, so an unset field reads back as null
 * rather than zero, and the two values are never checked against each other.
 */
package com.jalvevel.med.mainmenu.data.bean;

public class CheckBlacklistReqDto {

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
