/*
 * Pairs a message with a conversation id. The id is kept as a separate string and not read from
 * the message.
 */
package cn.leancloud.chatkit.event;

import com.avos.avoscloud.im.v2.AVIMMessage;

/**
 * 描述：问答聊天收到消息的信息
 */

public class YZQAndAMessageEvent {

    public AVIMMessage message;
    public String convId;

    public YZQAndAMessageEvent(AVIMMessage message,String convId) {
        this.message = message;
        this.convId = convId;
    }
}
