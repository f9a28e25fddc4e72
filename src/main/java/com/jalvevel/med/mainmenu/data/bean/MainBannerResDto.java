/*
 * Holds one banner entry with plain getters and setters and no logic; every field is a boxed type,
 * so each stays null until its setter runs.
 */
package com.jalvevel.med.mainmenu.data.bean;

public class MainBannerResDto {

    private Long bannerId;//轮播图id
    private String thumb;//缩略图Url
    private Integer official;//是否官方资营
    private String publisher;//运营商

    /**
     * The type value is stored and returned as given; no range or set of allowed values is checked
     * here.
     */
    private Integer type;

    public Long getBannerId() {
        return bannerId;
    }

    public void setBannerId(Long bannerId) {
        this.bannerId = bannerId;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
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

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
