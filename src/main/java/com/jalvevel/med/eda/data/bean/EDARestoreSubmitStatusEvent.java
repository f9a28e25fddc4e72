/*
 * Carries no data; receivers can react only to its arrival.
 */
package com.jalvevel.med.eda.data.bean;

public class EDARestoreSubmitStatusEvent {
    public EDARestoreSubmitStatusEvent(){

    }
}
