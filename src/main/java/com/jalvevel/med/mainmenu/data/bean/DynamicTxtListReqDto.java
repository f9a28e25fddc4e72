/*
 * Pairs a feed id with lastTime, a boxed Long that is null until set, for a list request on that
 * feed.
 */
package com.jalvevel.med.mainmenu.data.bean;

public class DynamicTxtListReqDto {

    private String feedId;
    private Long lastTime;

    public String getFeedId() {
        return feedId;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public Long getLastTime() {
        return lastTime;
    }

    public void setLastTime(Long lastTime) {
        this.lastTime = lastTime;
    }
}
