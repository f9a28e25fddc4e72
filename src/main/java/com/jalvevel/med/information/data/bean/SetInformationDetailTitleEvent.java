/*
 * Event carrying one title string in a public mutable field.
 */
package com.jalvevel.med.information.data.bean;

public class SetInformationDetailTitleEvent {

    public String title;

    public SetInformationDetailTitleEvent(String title) {
        this.title = title;
    }
}
