// Stands in for LeanCloud ChatKit's LCIMConstants (not published): the Intent/Bundle keys that
// carry a conversation id or a peer's user id to the chat screens.
package cn.leancloud.chatkit.utils;

public class LCIMConstants {
    public static final String CONVERSATION_ID = "conversation_id";
    public static final String PEER_ID = "peer_id";
}
