/*
 * Holder for one recommended item, with plain accessors. type reads 0 and price reads 0.0 when
 * never set, while liveId, userId and createTime are boxed Longs that stay null. Its fields
 * overlap InformationDetailHisRelativeLiveResDto, except that this class has publisher and
 * createTime where that one has speaker and listenerCount.
 */
package com.jalvevel.med.information.data.bean;

public class RecommendListBean {
    private Long liveId;
    private Long userId;
    private String name;
    private String thumb;
    private String tagName;
    private String publisher;
    private int type;
    /**
     * price is a binary double, so decimal amounts are approximate; adding 0.1 and 0.2 gives
     * 0.30000000000000004.
     */
    private double price;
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

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
}
