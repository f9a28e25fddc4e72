/*
 * Holds one banner entry: its id, a thumbnail string and an official flag. Every field is a boxed
 * or reference type, so each reads as null until it is set.
 */
package com.jalvevel.med.eda.data.bean;

public class EDABannerBean {
    private Long bannerId;

    private String thumb;

    private Integer official;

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
}
