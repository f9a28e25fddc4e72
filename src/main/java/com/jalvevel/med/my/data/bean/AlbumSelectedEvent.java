/*
 * Carries the chosen MyAlbumResDto in a public field for the event's receiver.
 */
package com.jalvevel.med.my.data.bean;

public class AlbumSelectedEvent {
    public MyAlbumResDto dto;
    public AlbumSelectedEvent(MyAlbumResDto dto) {
        this.dto = dto;
    }
}
