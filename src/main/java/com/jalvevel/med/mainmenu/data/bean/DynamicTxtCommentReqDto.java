/*
 * Carries a feed id and the comment text to post on it, as two strings that start null and are
 * stored unchanged by the setters.
 */
package com.jalvevel.med.mainmenu.data.bean;

public class DynamicTxtCommentReqDto {

    private String feedId;
    private String comment;

    public String getFeedId() {
        return feedId;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
