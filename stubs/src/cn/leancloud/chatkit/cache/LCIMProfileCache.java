// Stands in for LeanCloud ChatKit's LCIMProfileCache (not published): answers, on the main thread,
// the profile of a chat user. ChatKit fills it from a profile provider that the app registers; this
// app registers none, so there is never a cached user: every id is answered with an AVException
// (code 4304) and the screens show no name or avatar for it.
package cn.leancloud.chatkit.cache;

import android.os.Handler;
import android.os.Looper;

import com.avos.avoscloud.AVCallback;
import com.avos.avoscloud.AVException;

import cn.leancloud.chatkit.LCChatKitUser;

public class LCIMProfileCache {

    private static final int NO_PROFILE = 4304;
    private static final LCIMProfileCache INSTANCE = new LCIMProfileCache();

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static LCIMProfileCache getInstance() {
        return INSTANCE;
    }

    public void getCachedUser(final String id, final AVCallback<LCChatKitUser> callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.internalDone(null, new AVException(NO_PROFILE, "没有用户 " + id + " 的资料"));
            }
        });
    }

    /**
     * Nothing is cached, so there is nothing to clear.
     */
    public void clearCashedUsers() {
    }
}
