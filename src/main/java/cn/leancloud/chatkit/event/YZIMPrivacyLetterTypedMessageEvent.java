/*
 * Wraps a single conversation in a public field that callers assign after default construction.
 */
package cn.leancloud.chatkit.event;

import com.avos.avoscloud.im.v2.AVIMConversation;

/**
 * 描述：私信聊天输入消息后的消息
 */

public class YZIMPrivacyLetterTypedMessageEvent {
    public AVIMConversation conversation;
}
