/*
 * Request holder for an album id and a lastTime value. Both are boxed Longs, so either may be null
 * when unset.
 */
package com.jalvevel.med.my.data.bean;

public class MyAlbumDetailReqDto {
    private Long albumId;
    private Long lastTime;

    public Long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(Long albumId) {
        this.albumId = albumId;
    }

    public Long getLastTime() {
        return lastTime;
    }

    public void setLastTime(Long lastTime) {
        this.lastTime = lastTime;
    }
}
