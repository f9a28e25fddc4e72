/*
 * Request holder with a boxed subjectId and lastTime, both null until set; subjectId has the same
 * Long type as RecommendDetailBean.subjectId.
 */
package com.jalvevel.med.information.data.bean;

public class RecommendListReqDto {
    private Long subjectId;
    private Long lastTime;

    public Long getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(Long subjectId) {
        this.subjectId = subjectId;
    }

    public Long getLastTime() {
        return lastTime;
    }

    public void setLastTime(Long lastTime) {
        this.lastTime = lastTime;
    }
}
