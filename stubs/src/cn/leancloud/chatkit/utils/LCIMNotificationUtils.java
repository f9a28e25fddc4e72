// Stands in for LeanCloud ChatKit's LCIMNotificationUtils (not published): the set of conversation
// ids whose screen is in front, added on resume and removed on pause. This build shows no message
// notifications, so nothing else reads the set.
package cn.leancloud.chatkit.utils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class LCIMNotificationUtils {
    private static final Set<String> TAGS = Collections.synchronizedSet(new HashSet<String>());

    public static void addTag(String tag) {
        TAGS.add(tag);
    }

    public static void removeTag(String tag) {
        TAGS.remove(tag);
    }
}
