/*
 * Request payload holding a category id and a lastTime value, both boxed Longs that stay null
 * until set.
 */
package com.jalvevel.med.information.data.bean;

public class GetMoreSubjectHostReqDto {
    private Long categoryId;

    private Long lastTime;

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public Long getLastTime() {
        return lastTime;
    }

    public void setLastTime(Long lastTime) {
        this.lastTime = lastTime;
    }
}
