/*
 * Question list response: a Long count plus a list of QuestionListDetailDto entries. The count is
 * its own field, so it need not equal the list's size.
 */
package com.jalvevel.med.live.data.bean;

import java.util.List;

public class QuestionListResDto {
    private Long count;
    private List<QuestionListDetailDto> questions;

    public Long getCount() {
        return count;
    }

    public void setCount(Long count) {
        this.count = count;
    }

    public List<QuestionListDetailDto> getQuestions() {
        return questions;
    }

    public void setQuestions(List<QuestionListDetailDto> questions) {
        this.questions = questions;
    }
}
