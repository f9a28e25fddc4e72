/*
 * Holds one conversation in a public field that callers set after the no-argument constructor, so
 * it starts null.
 */
package cn.leancloud.chatkit.event;

import com.avos.avoscloud.im.v2.AVIMConversation;

public class SortListEvent {

    public SortListEvent() {
    }

    public AVIMConversation imConversation;
}
