/*
 * Holds one message record with sender details, content and a reply, plus fields for audio
 * playback state. Every field is a plain mutable property without checks.
 */
package com.jalvevel.med.live.data.bean;

public class EndedLiveRoomResBean {
    private String msgId;
    /**
     * A boxed Long while msgId is a String; compare userId values with equals, since == on two
     * Long objects compares references.
     */
    private Long userId;
    private String nickname;
    private String avatar;
    private int type;
    private String text;
    private String url;
    /**
     * Kept as a double, so fractional values survive; the int progress and audioMaxLength fields
     * carry no unit in this class.
     */
    private double duration;
    private String reply;
    private long createTime;
    /**
     * playStatus, progress and audioMaxLength are primitives that start at 0, and no other field
     * of this class sets them.
     */
    private int playStatus;
    private int progress;
    private int audioMaxLength;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public double getDuration() {
        return duration;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getPlayStatus() {
        return playStatus;
    }

    public void setPlayStatus(int playStatus) {
        this.playStatus = playStatus;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getAudioMaxLength() {
        return audioMaxLength;
    }

    public void setAudioMaxLength(int audioMaxLength) {
        this.audioMaxLength = audioMaxLength;
    }
}
