/*
 * Request body for forwarding a feed item: its feedId, the text posted with the forward, and a
 * comment flag.
 */
package com.jalvevel.med.mainmenu.data.bean;

public class ForwardTxtReqDto {
    /**
     * 动态id
     */
    private String feedId;
    /**
     * 转发发表评论
     */
    private String feel;
    /**
     * 是否同时评论被转发的动态0不评论 1评论
     */
    private Integer comment;

    public String getFeedId() {
        return feedId;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public String getFeel() {
        return feel;
    }

    public void setFeel(String feel) {
        this.feel = feel;
    }

    /**
     * comment is 1 to also comment on the forwarded item and 0 not to. It is null when unset.
     */
    public Integer getComment() {
        return comment;
    }

    public void setComment(Integer comment) {
        this.comment = comment;
    }
}
