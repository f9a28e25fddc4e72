/*
 * Holds one distribution detail as four plain fields, with getters and setters and no checks of
 * its own.
 */
package com.jalvevel.med.my.data.bean;

public class MyDistributionDetailResDto {
    private String name;
    private String thumb;
    /**
     * Boxed, so it stays null until set, and unboxing a null into an int throws
     * NullPointerException.
     */
    private Integer saleCount;
    private Long createTime;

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

    public Integer getSaleCount() {
        return saleCount;
    }

    public void setSaleCount(Integer saleCount) {
        this.saleCount = saleCount;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
}
