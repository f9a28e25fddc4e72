/*
 * Flat bean of eight nullable fields, from liveId through thumb, with plain getters and setters.
 * It has no links to the other beans here and does no validation, so any value, including null,
 * passes through unchanged.
 */
package com.jalvevel.med.mainmenu.data.bean;

public class CommonComingLiveResDto {

    private Long liveId;
    private Integer type;
    private Long userId;
    private String name;
    private String speaker;
    /**
     * Price is a boxed Double, so fractional amounts are kept in binary floating point (for
     * example, 0.1 + 0.2 gives 0.30000000000000004), and an unset price is null.
     */
    private Double price;
    /**
     * This is a boxed Long that is null when unset, and no unit or range is enforced on it.
     */
    private Long startTime;
    private String thumb;

    public Long getLiveId() {
        return liveId;
    }

    public void setLiveId(Long liveId) {
        this.liveId = liveId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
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

    public String getSpeaker() {
        return speaker;
    }

    public void setSpeaker(String speaker) {
        this.speaker = speaker;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
