/*
 * Holds one notice entry: a type code, a related id, the user, title, content, an official flag,
 * the publisher name and the notice time. The getter and setter pairs store and return these
 * values without checks.
 */
package com.jalvevel.med.mainmenu.data.bean;

public class MainNotResDto {

    private Integer type;
    /**
     * fkId is a String here, while most other ids in these beans are Long, so it passes through as
     * text rather than as a number.
     */
    private String fkId;
    private Long userId;
    private String title;
    private String content;
    /**
     * official is an Integer code whose values get no meaning in this class; null means it was
     * never set.
     */
    private Integer official;
    private String publisher;
    private Long noticeTime;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getFkId() {
        return fkId;
    }

    public void setFkId(String fkId) {
        this.fkId = fkId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public Long getNoticeTime() {
        return noticeTime;
    }

    public void setNoticeTime(Long noticeTime) {
        this.noticeTime = noticeTime;
    }
}
