// Stands in for LeanCloud ChatKit's LCIMMessageResendEvent (not published): the app posts it when
// the user taps a failed message, and the chat screen sends that message again.
package cn.leancloud.chatkit.event;

import com.avos.avoscloud.im.v2.AVIMMessage;

public class LCIMMessageResendEvent {
    public AVIMMessage message;
}
