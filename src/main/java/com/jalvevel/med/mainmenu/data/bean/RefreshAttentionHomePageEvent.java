/*
 * Event with no fields or state; its type alone carries the meaning.
 */
package com.jalvevel.med.mainmenu.data.bean;

public class RefreshAttentionHomePageEvent {

    public RefreshAttentionHomePageEvent() {
    }
}
