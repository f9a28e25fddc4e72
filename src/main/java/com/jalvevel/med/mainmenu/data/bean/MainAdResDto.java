/*
 * Holds one ad's summary: id, icon address, official flag, publisher and type code. All fields are
 * boxed or strings, so each may be null.
 */
package com.jalvevel.med.mainmenu.data.bean;

/**
 * 广告
 */

public class MainAdResDto {
    private Long adId;//ID
    /**
     * 图标url
     */
    private String thumb;
    /**
     * 0-不是官方广告 1-是官方广告
     */
    private Integer official;

    private String publisher;
    /**
     * 广告类型 0-文章 1-栏目 2-链接 3-APP内容
     */
    private Integer type;

    public Long getAdId() {
        return adId;
    }

    public void setAdId(Long adId) {
        this.adId = adId;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    /**
     * official is 1 for an official ad and 0 otherwise. Unboxing it while null throws.
     */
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


    /**
     * type is 0 for article, 1 for column, 2 for link and 3 for in-app content, per its comment.
     */
    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

}
