/*
 * Has the same shape as YZIMMessageRecallEvent: a conversation and one message, both stored
 * unchecked in public mutable fields.
 */
package cn.leancloud.chatkit.event;

import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMMessage;

public class YZIMMessageWithdrawEvent {
    public AVIMConversation conversation;
    public AVIMMessage avimMessage;

    public YZIMMessageWithdrawEvent(AVIMConversation conversation, AVIMMessage avimMessage) {
        this.conversation = conversation;
        this.avimMessage = avimMessage;
    }
}
