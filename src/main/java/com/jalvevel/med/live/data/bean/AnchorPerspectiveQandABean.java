/*
 * Holds one question-and-answer message record: sender and role, message type and time, its text,
 * the question a reply answers, and an audio path with duration and playback progress. Every field
 * is a plain mutable property with no checks, so a caller can update progress or status on the
 * same object in place.
 */
package com.jalvevel.med.live.data.bean;

public class AnchorPerspectiveQandABean {
    private String msgId;
    private String userId;
    /**
     * Boxed, so role stays null until set, while the primitive numeric fields here start at 0.
     */
    private Integer role;
    private int msgType;
    /**
     * Stored as a long; this class fixes no unit for it.
     */
    private long time;
    private String content;
    private String replyQuestion;
    private String replyAudioPath;
    private int duration;
    private int audioProgress;
    private int status;
    /**
     * No constructor sets it, so a new bean starts with false.
     */
    private boolean showAdd;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Integer getRole() {
        return role;
    }

    public void setRole(Integer role) {
        this.role = role;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReplyQuestion() {
        return replyQuestion;
    }

    public void setReplyQuestion(String replyQuestion) {
        this.replyQuestion = replyQuestion;
    }

    public String getReplyAudioPath() {
        return replyAudioPath;
    }

    public void setReplyAudioPath(String replyAudioPath) {
        this.replyAudioPath = replyAudioPath;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getAudioProgress() {
        return audioProgress;
    }

    public void setAudioProgress(int audioProgress) {
        this.audioProgress = audioProgress;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isShowAdd() {
        return showAdd;
    }

    public void setShowAdd(boolean showAdd) {
        this.showAdd = showAdd;
    }
}
