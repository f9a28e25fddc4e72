/*
 * Carries one collect status value, which may be null because the field is a boxed Integer.
 */
package com.jalvevel.med.information.data.bean;

public class ChangeCollectStatusEvent {
    public Integer collectStatus;

    public ChangeCollectStatusEvent(Integer collectStatus) {
        this.collectStatus = collectStatus;
    }
}
