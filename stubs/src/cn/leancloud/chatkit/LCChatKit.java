// Stands in for LeanCloud ChatKit's LCChatKit (not published): opens the IM client of the signed-in
// user and remembers that user as the one the chat screens belong to.
package cn.leancloud.chatkit;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;

public class LCChatKit {

    private static final LCChatKit INSTANCE = new LCChatKit();

    private volatile String currentUserId;

    public static LCChatKit getInstance() {
        return INSTANCE;
    }

    public void open(String userId, AVIMClientCallback callback) {
        currentUserId = userId;
        AVIMClient.getInstance(userId).open(callback);
    }

    public String getCurrentUserId() {
        return currentUserId;
    }
}
