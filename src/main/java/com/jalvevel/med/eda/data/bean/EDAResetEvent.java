/*
 * A fieldless event; any instance is as good as another.
 */
package com.jalvevel.med.eda.data.bean;

/**
 *
 * 功能：是否需要复位
 *
 */

public class EDAResetEvent {

    public EDAResetEvent(){

    }
}
