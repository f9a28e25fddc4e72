/*
 * A stateless marker event; its instances are interchangeable.
 */
package com.jalvevel.med.eda.data.bean;

/**
 *
 * 功能：提交按钮点击后的相关操作
 *
 */

public class EDASubmitEvent {

    public EDASubmitEvent(){

    }
}
