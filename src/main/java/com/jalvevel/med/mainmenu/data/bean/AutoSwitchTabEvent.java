/*
 * Carries a tab index as a public int; the constructor stores it without any range check.
 */
package com.jalvevel.med.mainmenu.data.bean;

public class AutoSwitchTabEvent {
    public int index;
    public AutoSwitchTabEvent(int index) {
        this.index = index;
    }
}
