/*
 * Wraps a single feed id for requests that need nothing else.
 */
package com.jalvevel.med.mainmenu.data.bean;

public class DynamicTxtReqDto {

    private String feedId;

    public String getFeedId() {
        return feedId;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }
}
