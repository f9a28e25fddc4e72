/*
 * Holds a title, a picture address and three int values in a plain serializable bean, read and
 * written through paired getters and setters; toString prints every field, which suits logging.
 */
package com.jalvevel.med.eda.data.bean;

import java.io.Serializable;

public class CreateEDAPassBean implements Serializable {
    private String title;

    private String picAddr;

    /**
     * The three int values default to 0 until set, so an unset value cannot be told apart from an
     * explicit 0.
     */
    private int encryptVal;

    private int parentVal;

    private int childVal;

    public CreateEDAPassBean() {

    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicAddr() {
        return picAddr;
    }

    public void setPicAddr(String picAddr) {
        this.picAddr = picAddr;
    }

    public int getEncryptVal() {
        return encryptVal;
    }

    public void setEncryptVal(int encryptVal) {
        this.encryptVal = encryptVal;
    }

    public int getParentVal() {
        return parentVal;
    }

    public void setParentVal(int parentVal) {
        this.parentVal = parentVal;
    }

    public int getChildVal() {
        return childVal;
    }

    public void setChildVal(int childVal) {
        this.childVal = childVal;
    }

    @Override
    public String toString() {
        // String fields print inside quotes, so a null title shows as title='null'.
        return "CreateEDAPassBean{" +
                "title='" + title + '\'' +
                ", picAddr='" + picAddr + '\'' +
                ", encryptVal=" + encryptVal +
                ", parentVal=" + parentVal +
                ", childVal=" + childVal +
                '}';
    }
}
