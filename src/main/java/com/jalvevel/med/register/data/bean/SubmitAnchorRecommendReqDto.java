/*
 * Request body listing the userIds of the chosen anchors.
 */
package com.jalvevel.med.register.data.bean;

public class SubmitAnchorRecommendReqDto {
    private Long[] userIds;

    public Long[] getUserIds() {
        return userIds;
    }

    /**
     * The array reference is stored as passed, so later changes by the caller show through.
     */
    public void setUserIds(Long[] userIds) {
        this.userIds = userIds;
    }
}
