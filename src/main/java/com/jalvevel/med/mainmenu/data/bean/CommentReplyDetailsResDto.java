/*
 * Pairs a top-level set of eight scalar fields, matching CommentReplyDetailsListItem, with a list
 * of those items, which gives exactly one level of nesting. The setters assign values without
 * checks, and every field is null until set.
 */
package com.jalvevel.med.mainmenu.data.bean;

import java.util.List;

public class CommentReplyDetailsResDto {

    private String commentId;
    private Long userId;
    private String nickname;
    private String avatar;
    private String comment;
    private Long createTime;
    /**
     * Nothing here keeps like consistent with likeCount; callers must set both.
     */
    private Integer like;
    private Integer likeCount;
    /**
     * The list is stored and returned by reference, so any change a caller makes to it after
     * setReplyComments shows through getReplyComments. It is null until set, not an empty list.
     */
    private List<CommentReplyDetailsListItem> replyComments;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Integer getLike() {
        return like;
    }

    public void setLike(Integer like) {
        this.like = like;
    }

    public Integer getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
    }

    public List<CommentReplyDetailsListItem> getReplyComments() {
        return replyComments;
    }

    public void setReplyComments(List<CommentReplyDetailsListItem> replyComments) {
        this.replyComments = replyComments;
    }
}
