/*
 * Plain holder for one media entry: a message id, a name, audio and video strings and a duration,
 * all read and written through matching getters and setters with no checks.
 */
package com.jalvevel.med.mainmenu.data.bean;

public class CourseMediaResDto {

    private String msgId;
    private String name;
    private String audio;
    private String video;
    /**
     * Boxed, so duration is null when it was never set rather than 0, and unboxing it into an int
     * while null throws.
     */
    private Integer duration;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }
}
