/*
 * Request body that asks for one ad's detail by adId. official is 1 for an official ad and 0
 * otherwise.
 */
package com.jalvevel.med.mainmenu.data.bean;

public class MainAdDetailReqDto {
    private Long adId;

    public Long getAdId() {
        return adId;
    }

    public void setAdId(Long adId) {
        this.adId = adId;
    }

    public Integer getOfficial() {
        return official;
    }

    public void setOfficial(Integer official) {
        this.official = official;
    }

    /**
     * 0-不是官方1-官方
     */
    private Integer official;
}
