// Stands in for LeanCloud ChatKit's LCIMIMTypeMessageEvent (not published): posted on EventBus when
// a typed message reaches the ChatKit user, with that user's view of the conversation.
package cn.leancloud.chatkit.event;

import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;

public class LCIMIMTypeMessageEvent {
    public AVIMTypedMessage message;
    public AVIMConversation conversation;
}
