/*
 * Carries one public, mutable int that receivers read directly.
 */
package com.jalvevel.med.mainmenu;

/**
 * 未读消息事件: value 1 有未读消息, 2 无未读消息.
 */
public class UnreadMsgEvent {

    public int value;

    public UnreadMsgEvent(int value) {
        this.value = value;
    }
}
