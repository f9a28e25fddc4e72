/*
 * Request holder with four fields, all reference types, so any of them stays null until its setter
 * is called. Getters return exactly what the setters stored, with no checks or conversion.
 */
package com.jalvevel.med.eda.data.bean;

public class EDADetailReqDto {
    private String learningId;
    /**
     * Boxed Integer, not int, so official can be left null instead of defaulting to 0; AdResDto
     * and AddFavoriteReqDto use the same type for their official field.
     */
    private Integer official;
    private String publisher;
    private String title;

    public String getLearningId() {
        return learningId;
    }

    public void setLearningId(String learningId) {
        this.learningId = learningId;
    }

    public Integer getOfficial() {
        return official;
    }

    public void setOfficial(Integer official) {
        this.official = official;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
