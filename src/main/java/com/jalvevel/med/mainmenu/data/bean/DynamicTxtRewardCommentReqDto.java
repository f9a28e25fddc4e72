/*
 * Request body that names a first-level comment by its id and carries a like value.
 */
package com.jalvevel.med.mainmenu.data.bean;

public class DynamicTxtRewardCommentReqDto {
    /**
     * 一级评论ID
     */
    private String commentId;
    /**
     * 点赞时 1赞 取消点赞时 传0
     */
    private Integer like;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    /**
     * like is 1 to like and 0 to cancel. Because it is an Integer, it stays null if never set.
     */
    public Integer getLike() {
        return like;
    }

    public void setLike(Integer like) {
        this.like = like;
    }
}
