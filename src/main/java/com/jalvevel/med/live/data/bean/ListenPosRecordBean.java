/*
 * Pairs a message id with a live id.
 */
package com.jalvevel.med.live.data.bean;

public class ListenPosRecordBean {
    private String msgId;
    private Long liveId;

    /**
     * Sets both fields at once; the empty constructor leaves both null, to be filled by setters or
     * reflection-based mapping.
     */
    public ListenPosRecordBean(String msgId, Long liveId) {
        this.msgId = msgId;
        this.liveId = liveId;
    }

    public ListenPosRecordBean() {
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public Long getLiveId() {
        return liveId;
    }

    public void setLiveId(Long liveId) {
        this.liveId = liveId;
    }
}
