// Stands in for LeanCloud's AVIMMessage (realtime IM, not served): one message with its id,
// conversation, sender, time and send status. The in-memory IM sets id, time and status when it
// stores the message, and hands every client its own copy.
package com.avos.avoscloud.im.v2;

public class AVIMMessage implements Cloneable {

    public enum AVIMMessageStatus {
        AVIMMessageStatusNone,
        AVIMMessageStatusSending,
        AVIMMessageStatusSent,
        AVIMMessageStatusReceipt,
        AVIMMessageStatusFailed
    }

    private String messageId;
    private String conversationId;
    private String from;
    private long timestamp;
    private AVIMMessageStatus messageStatus = AVIMMessageStatus.AVIMMessageStatusNone;

    public AVIMMessage() {
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public AVIMMessageStatus getMessageStatus() {
        return messageStatus;
    }

    public void setMessageStatus(AVIMMessageStatus messageStatus) {
        this.messageStatus = messageStatus;
    }

    /**
     * A copy of the same class with the same values, so a client's changes do not reach the
     * stored message or another client's copy.
     */
    AVIMMessage copy() {
        try {
            return (AVIMMessage) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
