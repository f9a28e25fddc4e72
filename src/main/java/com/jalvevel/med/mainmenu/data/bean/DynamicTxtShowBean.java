/*
 * Bundles everything shown for one feed item: its content with attachments, plus the reward,
 * forward and comment lists. The four fields are plain references with no defaults, so each may be
 * null. A list may be missing rather than empty, and readers should check for both.
 */
package com.jalvevel.med.mainmenu.data.bean;

import java.util.List;

public class DynamicTxtShowBean {
    /**
     * 动态内容及附件
     */
    private AttentionSimilarToWeiboResDto dynamicDto;
    /**
     * 打赏列表
     */
    private List<DynamicTxtRewardListResDto> rewardListResDtos;
    /**
     * 转发列表
     */
    private List<DynamicTxtForwardListResDto> forwardListResDtos;
    /**
     * 评论列表
     */
    private List<DynamicTxtCommentListResDto> commentListResDtos;

    public AttentionSimilarToWeiboResDto getDynamicDto() {
        return dynamicDto;
    }

    public void setDynamicDto(AttentionSimilarToWeiboResDto dynamicDto) {
        this.dynamicDto = dynamicDto;
    }

    /**
     * Returns the stored list itself, so changes made by a caller show up in this object.
     */
    public List<DynamicTxtRewardListResDto> getRewardListResDtos() {
        return rewardListResDtos;
    }

    public void setRewardListResDtos(List<DynamicTxtRewardListResDto> rewardListResDtos) {
        this.rewardListResDtos = rewardListResDtos;
    }

    public List<DynamicTxtForwardListResDto> getForwardListResDtos() {
        return forwardListResDtos;
    }

    public void setForwardListResDtos(List<DynamicTxtForwardListResDto> forwardListResDtos) {
        this.forwardListResDtos = forwardListResDtos;
    }

    /**
     * Same pattern as the other list getters: no copy is made and no empty-list fallback is given.
     */
    public List<DynamicTxtCommentListResDto> getCommentListResDtos() {
        return commentListResDtos;
    }

    public void setCommentListResDtos(List<DynamicTxtCommentListResDto> commentListResDtos) {
        this.commentListResDtos = commentListResDtos;
    }
}
