/*
 * Plain mutable holder for one playable audio item and its play status, with getters and setters
 * that store and return values unchanged.
 */
package com.jalvevel.med.mainmenu.data.bean;

public class CoursePlaySourceBean {

    private String audioId;
    private String audioName;
    private String audioUrl;
    /**
     * These are primitive ints, unlike the boxed fields in most of these beans, so audioDuration
     * and playStatus read 0 until set and can never be null.
     */
    private int audioDuration;
    private int playStatus;

    public String getAudioId() {
        return audioId;
    }

    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }

    public String getAudioName() {
        return audioName;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public int getAudioDuration() {
        return audioDuration;
    }

    public void setAudioDuration(int audioDuration) {
        this.audioDuration = audioDuration;
    }

    public int getPlayStatus() {
        return playStatus;
    }

    public void setPlayStatus(int playStatus) {
        this.playStatus = playStatus;
    }
}
