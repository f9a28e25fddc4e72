/*
 * Stores one message that could not be sent: conversation, user, message id and type, with a slot
 * each for text, image path and audio path. It can be filled at once through the eight-argument
 * constructor, or field by field after the no-argument one.
 */
package com.jalvevel.med.live.data.bean;

/**
 * <Pre>
 *     连接失败未发送的消息，按消息时间戳保存
 * </Pre>
 */
public class UnSendMsgBean {
    /**
     * Boxed, so a bean made with the no-argument constructor has a null timestamp, and unboxing it
     * then throws NullPointerException.
     */
    private Long timeStamp;
    private String convId;
    private String userId;
    private String msgId;
    private int msgType;
    private String typeTxtContent; //文本内容
    private String typeImgPath;    //图片路径
    private String typeAudioPath;  //音频(视频)路径

    /**
     * Arguments are stored in declaration order exactly as given, so a content slot that does not
     * apply to msgType is simply stored with whatever the caller passes.
     */
    public UnSendMsgBean(Long timeStamp, String convId, String userId, String msgId, int msgType,
                         String typeTxtContent, String typeImgPath, String typeAudioPath) {
        this.timeStamp = timeStamp;
        this.convId = convId;
        this.userId = userId;
        this.msgId = msgId;
        this.msgType = msgType;
        this.typeTxtContent = typeTxtContent;
        this.typeImgPath = typeImgPath;
        this.typeAudioPath = typeAudioPath;
    }

    /**
     * Leaves every object field null and msgType 0 until the setters run.
     */
    public UnSendMsgBean() {
    }

    public Long getTimeStamp() {
        return this.timeStamp;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getConvId() {
        return this.convId;
    }

    public void setConvId(String convId) {
        this.convId = convId;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMsgId() {
        return this.msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public int getMsgType() {
        return this.msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getTypeTxtContent() {
        return this.typeTxtContent;
    }

    public void setTypeTxtContent(String typeTxtContent) {
        this.typeTxtContent = typeTxtContent;
    }

    public String getTypeImgPath() {
        return this.typeImgPath;
    }

    public void setTypeImgPath(String typeImgPath) {
        this.typeImgPath = typeImgPath;
    }

    public String getTypeAudioPath() {
        return this.typeAudioPath;
    }

    public void setTypeAudioPath(String typeAudioPath) {
        this.typeAudioPath = typeAudioPath;
    }
}
