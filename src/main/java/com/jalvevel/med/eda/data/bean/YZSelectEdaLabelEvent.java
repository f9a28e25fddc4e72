/*
 * Has no fields, so only its type can signal anything.
 */
package com.jalvevel.med.eda.data.bean;

public class YZSelectEdaLabelEvent {
    public YZSelectEdaLabelEvent(){

    }
}
