// Stands in for LeanCloud's AVIMConversationCallback (realtime IM, not served): receives the result
// of a conversation operation (join, send, kick, fetch). The in-memory IM calls done on the main
// thread.
package com.avos.avoscloud.im.v2.callback;

import com.avos.avoscloud.im.v2.AVIMException;

public abstract class AVIMConversationCallback {

    public abstract void done(AVIMException e);
}
