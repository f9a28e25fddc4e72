/*
 * Holds one course item of a home page list: ids, display text, tag, type, status, price, listener
 * count and createTime, with getters and setters only and no checks.
 */
package com.jalvevel.med.my.data.bean;

public class SelfHomeCourseResDto {
    private Long liveId;
    private Long userId;
    private String name;
    private String thumb;
    private String tagName;
    /**
     * type and status are separate boxed Integer codes; each may be null, and == between Integer
     * objects compares references, so use equals.
     */
    private Integer type;
    private Integer status;
    /**
     * price is a Double, so 0.1 + 0.2 gives 0.30000000000000004; round before display or compare
     * with a tolerance.
     */
    private Double price;
    /**
     * listenerCount is an Integer here while MyMainResDto keeps listener as a Long, so copying
     * between them needs a conversion.
     */
    private Integer listenerCount;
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

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Integer getListenerCount() {
        return listenerCount;
    }

    public void setListenerCount(Integer listenerCount) {
        this.listenerCount = listenerCount;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
}
