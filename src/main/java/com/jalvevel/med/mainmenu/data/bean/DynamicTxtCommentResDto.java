/*
 * Holds a comment id and its creation time; createTime is a boxed Long, so it is null when it was
 * never set.
 */
package com.jalvevel.med.mainmenu.data.bean;

public class DynamicTxtCommentResDto {

    private String commentId;
    private Long createTime;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
}
