/*
 * Holds one distribution list item: ids, display fields, counts and income, as nine plain fields
 * with getters and setters. Nothing is validated or derived, so every value is just what the
 * caller set, and every field starts out null.
 */
package com.jalvevel.med.my.data.bean;

public class MyDistributionItemBean {
    private Long liveId;
    private Long userId;
    private String name;
    private String thumb;
    /**
     * type is an Integer code while status is a String, so set each in its own form; nothing here
     * converts between them.
     */
    private Integer type;
    private String status;
    private Integer saleCount;
    /**
     * totalIncome is kept as text, so any sum or comparison needs parsing first.
     */
    private String totalIncome;
    private Long createTime;

    public Long getLiveId() {
        return liveId;
    }

    public void setLiveId(Long liveId) {
        this.liveId = liveId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getSaleCount() {
        return saleCount;
    }

    public void setSaleCount(Integer saleCount) {
        this.saleCount = saleCount;
    }

    public String getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(String totalIncome) {
        this.totalIncome = totalIncome;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
}
