/*
 * Request payload naming one question to delete within a live session, by a numeric live id and a
 * string question id.
 */
package com.jalvevel.med.live.data.bean;

public class DelQuestionReqDto {
    private Long liveId;
    private String questionId;

    public Long getLiveId() {
        return liveId;
    }

    public void setLiveId(Long liveId) {
        this.liveId = liveId;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }
}
