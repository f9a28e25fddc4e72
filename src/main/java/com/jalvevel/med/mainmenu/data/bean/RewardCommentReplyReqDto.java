/*
 * Carries a request naming a comment, a reply comment and an Integer like value. The ids are
 * Strings, and all three fields stay null until set.
 */
package com.jalvevel.med.mainmenu.data.bean;

public class RewardCommentReplyReqDto {

    private String commentId;
    private String replyCommentId;
    private Integer like;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getReplyCommentId() {
        return replyCommentId;
    }

    public void setReplyCommentId(String replyCommentId) {
        this.replyCommentId = replyCommentId;
    }

    public Integer getLike() {
        return like;
    }

    public void setLike(Integer like) {
        this.like = like;
    }
}
