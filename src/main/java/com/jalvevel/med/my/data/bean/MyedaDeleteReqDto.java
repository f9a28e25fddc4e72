/*
 * Holds one learningId String, the same field type as learningId in MyEdaListResDto.
 */
package com.jalvevel.med.my.data.bean;

public class MyedaDeleteReqDto {
    private String learningId;

    public String getLearningId() {
        return learningId;
    }

    public void setLearningId(String learningId) {
        this.learningId = learningId;
    }
}
