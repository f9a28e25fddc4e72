/*
 * Wraps the single comment id that a delete request needs; it is null until set.
 */
package com.jalvevel.med.mainmenu.data.bean;

public class DynamicTxtDeleteReqDto {

    private String commentId;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }
}
