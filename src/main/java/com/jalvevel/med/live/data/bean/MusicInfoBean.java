/*
 * Snapshot of playback for one audio message keyed by msgId: percent progress, total length and
 * current position in seconds, and a status code.
 */
package com.jalvevel.med.live.data.bean;

public class MusicInfoBean {
    private String msgId;
    private int progeress;            //进度百分百
    private int duration;            //总时长多少秒
    private int currentPos;            //当前位置（秒为单位）
    /**
     * An int code whose values are defined by the callers that set it.
     */
    private int currentMusicStatus;     //当前播放状态

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public int getCurrentMusicStatus() {
        return currentMusicStatus;
    }

    public void setCurrentMusicStatus(int currentMusicStatus) {
        this.currentMusicStatus = currentMusicStatus;
    }

    public int getProgeress() {
        return progeress;
    }

    /**
     * Each field is set independently; nothing here keeps progeress in step with currentPos and
     * duration.
     */
    public void setProgeress(int progeress) {
        this.progeress = progeress;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getCurrentPos() {
        return currentPos;
    }

    public void setCurrentPos(int currentPos) {
        this.currentPos = currentPos;
    }

    /**
     * Prints the fields in a fixed order with msgId last and quoted, e.g.
     * MusicInfoBean{progeress=25, duration=200, currentPos=50, currentMusicStatus=1, msgId='m1'}.
     */
    @Override
    public String toString() {
        return "MusicInfoBean{" +
                "progeress=" + progeress +
                ", duration=" + duration +
                ", currentPos=" + currentPos +
                ", currentMusicStatus=" + currentMusicStatus +
                ", msgId='" + msgId + '\'' +
                '}';
    }
}
