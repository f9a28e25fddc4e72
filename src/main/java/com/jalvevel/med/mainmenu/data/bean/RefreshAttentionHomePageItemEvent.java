/*
 * Carries an updated snapshot of one feed item, keyed by feedId: its like status and its like,
 * comment and relay counts, together with an int flag. The constructor sets every field, and each
 * field can then be read or replaced through its getter and setter.
 */
package com.jalvevel.med.mainmenu.data.bean;

public class RefreshAttentionHomePageItemEvent {

    /**
     * Primitive int, so unlike the other five fields it can never be null.
     */
    private int flag;
    private Integer likeStatus;
    private Integer likeCount;
    private Integer commentCount;
    private String feedId;
    private Integer relayCount;

    public Integer getRelayCount() {
        return relayCount;
    }

    public void setRelayCount(Integer relayCount) {
        this.relayCount = relayCount;
    }

    /**
     * The arguments follow field order; any of the boxed counts, or feedId, may be passed as null
     * and is stored as given.
     */
    public RefreshAttentionHomePageItemEvent(int flag, Integer likeStatus, Integer likeCount, Integer commentCount, String feedId, Integer relayCount) {
        this.flag = flag;
        this.likeStatus = likeStatus;
        this.likeCount = likeCount;
        this.commentCount = commentCount;
        this.feedId = feedId;
        this.relayCount = relayCount;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public Integer getLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(Integer likeStatus) {
        this.likeStatus = likeStatus;
    }

    public Integer getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public String getFeedId() {
        return feedId;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }
}
