/*
 * Holds one album item of a home page list: albumId, name, thumb and createTime, as plain fields
 * with getters and setters.
 */
package com.jalvevel.med.my.data.bean;

public class SelfHomeAlbumResDto {
    private Long albumId;
    private String name;
    private String thumb;
    /**
     * createTime is a boxed Long that is null until set, so sort or format it only after a null
     * check.
     */
    private Long createTime;

    public Long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(Long albumId) {
        this.albumId = albumId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
}
