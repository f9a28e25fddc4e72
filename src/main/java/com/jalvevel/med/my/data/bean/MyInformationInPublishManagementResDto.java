/*
 * Holds one item of the publish-management list as six plain fields; medinfoId is a String while
 * userId is a Long, and every field starts null.
 */
package com.jalvevel.med.my.data.bean;

public class MyInformationInPublishManagementResDto {
    private String medinfoId;
    private Long userId;
    private String title;
    private String thumb;
    /**
     * status is a boxed Integer code, so switch on it only after a null check, since a switch on a
     * null Integer throws NullPointerException.
     */
    private Integer status;
    private Long createTime;

    public String getMedinfoId() {
        return medinfoId;
    }

    public void setMedinfoId(String medinfoId) {
        this.medinfoId = medinfoId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
}
