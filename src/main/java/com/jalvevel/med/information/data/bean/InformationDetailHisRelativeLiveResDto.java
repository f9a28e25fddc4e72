/*
 * Response holder for one related live entry: ids, names, a thumb, a tagName and three primitive
 * fields. type and listenerCount read 0, and price reads 0.0, when they are never set, so an unset
 * value cannot be told apart from a real zero.
 */
package com.jalvevel.med.information.data.bean;

public class InformationDetailHisRelativeLiveResDto {
    private Long liveId;
    private Long userId;
    private String name;
    /**
     * speaker has no counterpart in RecommendListBean, which otherwise shares liveId, userId,
     * name, thumb, tagName, type and price with this class.
     */
    private String speaker;
    private String thumb;
    private String tagName;
    private int type;
    private int listenerCount;
    /**
     * A double holds decimal amounts only approximately; for example, 0.1 + 0.2 evaluates to
     * 0.30000000000000004, not 0.3.
     */
    private double price;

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

    public String getSpeaker() {
        return speaker;
    }

    public void setSpeaker(String speaker) {
        this.speaker = speaker;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getListenerCount() {
        return listenerCount;
    }

    public void setListenerCount(int listenerCount) {
        this.listenerCount = listenerCount;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
