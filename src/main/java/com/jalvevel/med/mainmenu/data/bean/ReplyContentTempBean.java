/*
 * Pairs a comment id with a content string; both are plain Strings set and read without
 * validation.
 */
package com.jalvevel.med.mainmenu.data.bean;

public class ReplyContentTempBean {

    private String commentId;
    private String content;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
