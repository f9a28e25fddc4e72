/*
 * Event object that carries one flag, which is true when the container has become hidden.
 */
package com.jalvevel.med.mainmenu.data.bean;

public class ContainerVisibilityChangeEvent {

    public boolean isHidden;

    public ContainerVisibilityChangeEvent(boolean isHidden) {
        this.isHidden = isHidden;
    }
}
