/*
 * Holds only a conversation id, which is assigned directly because there is no constructor.
 */
package cn.leancloud.chatkit.event;

/**
 * 描述：被踢出会话的事件
 */

public class YZIMConversationKickMemberEvent {

    public String conversationId;
}
