/*
 * Holder for one recommend detail: a boxed subjectId and createTime, both null until set, plus a
 * title and a thumb. subjectId has the same Long type as RecommendListReqDto.subjectId, so the
 * value can be passed there directly.
 */
package com.jalvevel.med.information.data.bean;

public class RecommendDetailBean {
    private Long subjectId;
    private String title;
    private String thumb;
    private Long createTime;

    public Long getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(Long subjectId) {
        this.subjectId = subjectId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
}
