/*
 * Combines a list of recommended anchors with a list of recommended tags. The two lists are
 * independent and each stays null until set.
 */
package com.jalvevel.med.my.data.bean;

import com.jalvevel.med.register.data.bean.AnchorRecommendResDto;

import java.util.List;

/**
 * 推荐的标签bean与推荐的爱豆
 */
public class RecommendResDto {
    /**
     * Both lists are package-private, so same-package code can bypass the accessors.
     */
    List<AnchorRecommendResDto> anchorDataList;
    List<RecommendTagResDto> tagDataList;

    public List<AnchorRecommendResDto> getAnchorDataList() {
        return anchorDataList;
    }

    public void setAnchorDataList(List<AnchorRecommendResDto> anchorDataList) {
        this.anchorDataList = anchorDataList;
    }

    public List<RecommendTagResDto> getTagDataList() {
        return tagDataList;
    }

    public void setTagDataList(List<RecommendTagResDto> tagDataList) {
        this.tagDataList = tagDataList;
    }
}
