/*
 * An event object that carries a single cover URL string in a public, mutable field.
 */
package com.jalvevel.med.eda.data.bean;

public class EDACoverEditCompleteEvent {

    public String coverUrl;

    public EDACoverEditCompleteEvent(String coverUrl) {
        this.coverUrl = coverUrl;
    }
}
