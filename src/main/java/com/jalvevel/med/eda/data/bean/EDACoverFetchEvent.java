/*
 * Holds no state, so only its class carries meaning to a receiver.
 */
package com.jalvevel.med.eda.data.bean;

/**
 *
 * 功能：是否截取
 *
 */

public class EDACoverFetchEvent {
    public EDACoverFetchEvent(){

    }
}
