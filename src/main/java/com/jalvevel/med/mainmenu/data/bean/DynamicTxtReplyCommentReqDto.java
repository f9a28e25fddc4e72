/*
 * Carries the id of the comment being replied to and the reply text; both are plain strings stored
 * without checks.
 */
package com.jalvevel.med.mainmenu.data.bean;

public class DynamicTxtReplyCommentReqDto {

    private String commentId;
    private String comment;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
