/*
 * Holds the single request value userId, a boxed Long that is null until set.
 */
package com.jalvevel.med.my.data.bean;

public class MyMainReqDto {
    private Long userId;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
