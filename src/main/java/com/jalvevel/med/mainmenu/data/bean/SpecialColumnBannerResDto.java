/*
 * Holds one banner entry as a user id and a thumbnail string; both are nullable and stored
 * unchecked.
 */
package com.jalvevel.med.mainmenu.data.bean;

public class SpecialColumnBannerResDto {

    private Long userId;
    private String thumb;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
