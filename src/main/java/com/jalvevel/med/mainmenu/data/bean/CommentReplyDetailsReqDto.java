/*
 * Holds one commentId string; the field is package-private, so same-package code can bypass the
 * accessors.
 */
package com.jalvevel.med.mainmenu.data.bean;

public class CommentReplyDetailsReqDto {

    String commentId;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }
}
