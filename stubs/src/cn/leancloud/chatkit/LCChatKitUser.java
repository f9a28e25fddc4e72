// Stands in for LeanCloud ChatKit's LCChatKitUser (not published): a chat user's name and avatar
// url, as LCIMProfileCache would hand them out.
package cn.leancloud.chatkit;

public class LCChatKitUser {
    private final String userName;
    private final String avatarUrl;

    public LCChatKitUser(String userName, String avatarUrl) {
        this.userName = userName;
        this.avatarUrl = avatarUrl;
    }

    public String getUserName() {
        return userName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
