// Stands in for LeanCloud's AVIMClientCallback (realtime IM, not served): receives the result of
// opening or closing a client. The in-memory IM calls done on the main thread.
package com.avos.avoscloud.im.v2.callback;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMException;

public abstract class AVIMClientCallback {

    public abstract void done(AVIMClient client, AVIMException e);
}
