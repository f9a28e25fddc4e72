/*
 * Summarizes an ended live by name, thumbnail, time, listener count and price. liveTime and
 * totalPrice are text, so no date or number formatting happens here; listenerCount is a boxed
 * Integer that is null when not set, and unboxing it then would throw.
 */
package com.jalvevel.med.live.data.bean;

public class LiveEndedResDto {
    private String name;
    private String thumb;
    private String liveTime;
    private Integer listenerCount;
    private String totalPrice;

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

    public String getLiveTime() {
        return liveTime;
    }

    public void setLiveTime(String liveTime) {
        this.liveTime = liveTime;
    }

    public Integer getListenerCount() {
        return listenerCount;
    }

    public void setListenerCount(Integer listenerCount) {
        this.listenerCount = listenerCount;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }
}
