/*
 * Holds the details of one ad: a type, fkId, an official value, publisher, title and url.
 */
package com.jalvevel.med.mainmenu.data.bean;

public class MainAdDetailResDto {

    private Integer type;
    /**
     * fkId is a String here, not a Long like most ids in these beans, so it is passed around
     * without any numeric parsing.
     */
    private String fkId;
    private Integer official;
    private String publisher;
    private String title;
    /**
     * url is stored as a plain string, and nothing checks that it is well formed.
     */
    private String url;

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
