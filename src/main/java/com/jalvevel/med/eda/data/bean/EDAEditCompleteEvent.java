/*
 * A stateless marker: its type alone carries meaning, and its instances are interchangeable.
 */
package com.jalvevel.med.eda.data.bean;

public class EDAEditCompleteEvent {
    public EDAEditCompleteEvent(){

    }
}
