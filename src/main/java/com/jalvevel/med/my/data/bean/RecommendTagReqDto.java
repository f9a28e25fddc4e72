/*
 * Holds tag ids in an array that is passed by reference, so outside changes to it show through.
 */
package com.jalvevel.med.my.data.bean;

public class RecommendTagReqDto {
    private Long[] tagIds;

    public Long[] getTagIds() {
        return tagIds;
    }

    public void setTagIds(Long[] tagIds) {
        this.tagIds = tagIds;
    }
}
