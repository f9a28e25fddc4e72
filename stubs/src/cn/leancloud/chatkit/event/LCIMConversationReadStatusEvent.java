package cn.leancloud.chatkit.event;

/**
 * Stand-in for LeanCloud ChatKit's LCIMConversationReadStatusEvent (not published): posted on
 * EventBus when another member has read the conversation with this id.
 */
public class LCIMConversationReadStatusEvent {
    public String conversationId;
}
