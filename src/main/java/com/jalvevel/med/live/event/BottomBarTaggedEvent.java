package com.jalvevel.med.live.event;

import cn.leancloud.chatkit.event.LCIMInputBottomBarEvent;

public class BottomBarTaggedEvent extends LCIMInputBottomBarEvent {
    public int count;
    public String name;
    public String source;

    /**
     * tagName goes to the superclass, while tag is stored separately on this event as source. The name and
     * count arguments come in the opposite order to the fields.
     */
    public BottomBarTaggedEvent(int eventAction, String name, int count, Object tagName, String tag) {
        super(eventAction, tagName);
        this.count = count;
        this.name = name;
        this.source = tag;
    }
}
