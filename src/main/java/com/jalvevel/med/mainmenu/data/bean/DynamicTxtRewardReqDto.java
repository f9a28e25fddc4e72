/*
 * Request body that names a feed item by feedId and carries a like value.
 */
package com.jalvevel.med.mainmenu.data.bean;

public class DynamicTxtRewardReqDto {
    /**
     * 动态ID(动态ID 转发评论 文字 统一传此ID)
     */
    private String feedId;
    /**
     * 点赞时 传入1 取消操作 传入0
     */
    private Integer like;

    public String getFeedId() {
        return feedId;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    /**
     * like is 1 to like and 0 to cancel. Being an Integer, it stays null when never set.
     */
    public Integer getLike() {
        return like;
    }

    public void setLike(Integer like) {
        this.like = like;
    }
}
