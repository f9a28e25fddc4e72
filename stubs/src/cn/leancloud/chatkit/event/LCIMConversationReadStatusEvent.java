// Stands in for LeanCloud ChatKit's LCIMConversationReadStatusEvent (not published): posted on
// EventBus when another member has read the conversation with this id.
package cn.leancloud.chatkit.event;

public class LCIMConversationReadStatusEvent {
    public String conversationId;
}
