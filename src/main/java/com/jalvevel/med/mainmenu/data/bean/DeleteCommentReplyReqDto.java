/*
 * Carries the two string ids needed to delete a reply, the comment and the reply to it; both start
 * null and are set through the setters.
 */
package com.jalvevel.med.mainmenu.data.bean;

public class DeleteCommentReplyReqDto {

    private String commentId;
    private String replyCommentId;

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
}
