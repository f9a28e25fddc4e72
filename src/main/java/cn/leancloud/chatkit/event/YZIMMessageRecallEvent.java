/*
 * Pairs a conversation with one message from it. Both are stored as passed, null included, and
 * stay publicly writable.
 */
package cn.leancloud.chatkit.event;

import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMMessage;

public class YZIMMessageRecallEvent {
    public AVIMConversation conversation;
    public AVIMMessage avimMessage;

    public YZIMMessageRecallEvent(AVIMConversation conversation, AVIMMessage avimMessage) {
        this.conversation = conversation;
        this.avimMessage = avimMessage;
    }
}
