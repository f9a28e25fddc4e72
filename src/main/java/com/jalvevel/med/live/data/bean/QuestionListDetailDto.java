/*
 * Describes one listed question by a string id, its content, a nickname, a status and a creation
 * time. status and createTime are boxed, so each is null when absent; unboxing such a null, for
 * example to compare createTime with a long, throws NullPointerException.
 */
package com.jalvevel.med.live.data.bean;

public class QuestionListDetailDto {
    private String questionId;
    private String content;
    private String nickname;
    private Integer status;
    private Long createTime;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
}
