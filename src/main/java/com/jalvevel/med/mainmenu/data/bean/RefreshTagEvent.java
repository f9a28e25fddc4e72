/*
 * Carries a list of chosen tags; the no-argument constructor leaves mChosenTags null, so readers
 * must allow for that.
 */
package com.jalvevel.med.mainmenu.data.bean;

import java.util.ArrayList;

public class RefreshTagEvent {

    public ArrayList<MainMenuTagResDto> mChosenTags;


    public RefreshTagEvent(ArrayList<MainMenuTagResDto> mChosenTags){
        this.mChosenTags = mChosenTags;
    }

    public RefreshTagEvent(){

    }

    @Override
    public String toString() {
        return "RefreshTagEvent{" +
                "mChosenTags=" + mChosenTags +
                '}';
    }
}
