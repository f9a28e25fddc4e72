/*
 * Bottom-bar input event: the constructor passes tagName to LCIMInputBottomBarEvent, stores tag as
 * title and fName as content.
 */
package com.jalvevel.med.live.event;

import cn.leancloud.chatkit.event.LCIMInputBottomBarEvent;

public class BottomBarTextEvent extends LCIMInputBottomBarEvent {
    public String title;
    public String content;

    public BottomBarTextEvent(int eventAction, String tag, Object tagName, String fName) {
        super(eventAction, tagName);
        this.title = tag;
        this.content = fName;
    }
}
