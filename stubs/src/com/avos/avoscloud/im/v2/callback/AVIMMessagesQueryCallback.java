// Stands in for LeanCloud's AVIMMessagesQueryCallback (realtime IM, not served): receives the
// messages of a history query, oldest first. The in-memory IM calls done on the main thread.
package com.avos.avoscloud.im.v2.callback;

import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;

import java.util.List;

public abstract class AVIMMessagesQueryCallback {

    public abstract void done(List<AVIMMessage> messages, AVIMException e);
}
