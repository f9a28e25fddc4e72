/*
 * Carries a new question for a live's Q and A area: the live id, a message id, the question text
 * and a nickname. liveId is a boxed Long and is null until set; the other three are strings.
 */
package com.jalvevel.med.live.data.bean;

public class QandAZoneAddQDto {
    private Long liveId;
    private String msgId;
    private String content;
    private String nickname;

    public Long getLiveId() {
        return liveId;
    }

    public void setLiveId(Long liveId) {
        this.liveId = liveId;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
