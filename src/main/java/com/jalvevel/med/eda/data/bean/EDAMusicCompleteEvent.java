package com.jalvevel.med.eda.data.bean;

public class EDAMusicCompleteEvent {

    public String musicUrl;

    /**
     * musicUrl is public and mutable, and null is passed through unchecked.
     */
    public EDAMusicCompleteEvent(String musicUrl) {
        this.musicUrl = musicUrl;
    }
}
