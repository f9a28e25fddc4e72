/*
 * Holds no state, so only the event's class conveys anything.
 */
package com.jalvevel.med.eda.data.bean;

/**
 *
 * 功能：是否旋转
 *
 */

public class EDARotateEvent {

    public EDARotateEvent(){

    }
}
