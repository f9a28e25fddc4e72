/*
 * Event describing a completed forward. It holds the forward text, whether the forward was also
 * posted as a comment, that comment's id and the creation time. The constructor sets all four
 * fields at once, and the setters allow later changes.
 */
package com.jalvevel.med.mainmenu.data.bean;

public class ForwardTxtSuccessEvent {

    private String feel;
    private boolean isComment;
    private String commentId;
    private Long createTime;

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    /**
     * Nothing here checks the arguments: commentId and createTime are kept even when isComment is
     * false, and a null createTime stays null.
     */
    public ForwardTxtSuccessEvent(String feel, boolean isComment, String commentId, Long createTime) {
        this.feel = feel;
        this.isComment = isComment;
        this.commentId = commentId;
        this.createTime = createTime;
    }

    public String getFeel() {
        return feel;
    }

    public void setFeel(String feel) {
        this.feel = feel;
    }


    public boolean isComment() {
        return isComment;
    }

    /**
     * The setter is named setComment while the field is isComment, and the getter is isComment().
     * This follows the usual boolean accessor naming.
     */
    public void setComment(boolean comment) {
        isComment = comment;
    }
}
