/*
 * Carries the album id, name and cover file of an album request through getter and setter pairs.
 */
package com.jalvevel.med.my.data.bean;

import java.io.File;

/**
 * The album to create or modify: albumId is null for a new album, thumb the compressed cover file.
 */
public class CreateAlbumReqDto {
    private Long albumId;
    private String name;
    /**
     * thumb holds a java.io.File reference; the setter stores it as given, and nothing here checks
     * that the file exists.
     */
    private File thumb;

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

    public File getThumb() {
        return thumb;
    }

    public void setThumb(File thumb) {
        this.thumb = thumb;
    }
}
