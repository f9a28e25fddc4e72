// Stands in for LeanCloud's AVIMMessageRecalledCallback (realtime IM, not served): receives the
// recalled message that replaced the original, or the error (an AVIMException). The in-memory IM
// calls done on the main thread.
package com.avos.avoscloud.im.v2.callback;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.im.v2.messages.AVIMRecalledMessage;

public abstract class AVIMMessageRecalledCallback {

    public abstract void done(AVIMRecalledMessage recalledMessage, AVException e);
}
