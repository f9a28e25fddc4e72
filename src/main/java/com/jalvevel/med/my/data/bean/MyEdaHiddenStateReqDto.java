/*
 * Request pairing a learning id string with a boxed hidden flag. The flag stays null unless
 * setHidden is called.
 */
package com.jalvevel.med.my.data.bean;

public class MyEdaHiddenStateReqDto {
    private String learningId;

    public String getLearningId() {
        return learningId;
    }

    public void setLearningId(String learningId) {
        this.learningId = learningId;
    }

    public Integer getHidden() {
        return hidden;
    }

    public void setHidden(Integer hidden) {
        this.hidden = hidden;
    }

    private Integer hidden;


}
