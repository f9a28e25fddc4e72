// Stands in for LeanCloud's AVIMTypedMessage (realtime IM, not served): a message with a type
// number (AVIMReservedMessageType), a text and free attributes. The attributes keep the values and
// classes they were given (an Integer role stays an Integer).
package com.avos.avoscloud.im.v2;

import java.util.HashMap;
import java.util.Map;

public class AVIMTypedMessage extends AVIMMessage {

    private final int messageType;
    private String text;
    private Map<String, Object> attrs;

    protected AVIMTypedMessage(int messageType) {
        this.messageType = messageType;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Map<String, Object> getAttrs() {
        return attrs;
    }

    public void setAttrs(Map<String, Object> attrs) {
        this.attrs = attrs;
    }

    @Override
    AVIMMessage copy() {
        AVIMTypedMessage copy = (AVIMTypedMessage) super.copy();
        if (attrs != null) {
            copy.attrs = new HashMap<>(attrs);
        }
        return copy;
    }
}
