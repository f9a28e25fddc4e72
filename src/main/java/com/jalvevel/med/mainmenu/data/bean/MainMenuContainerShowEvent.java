/*
 * Event object carrying one flag about the parent's hidden state, set at construction.
 */
package com.jalvevel.med.mainmenu.data.bean;

public class MainMenuContainerShowEvent {

    public boolean parentIsHidden;

    public MainMenuContainerShowEvent(boolean parentIsHidden){
        this.parentIsHidden = parentIsHidden;
    }
}
