/*
 * An event that pairs a source URL with its edited URL, both held as public, mutable strings.
 */
package com.jalvevel.med.eda.data.bean;

public class EdaEditResultEvent {

    public String originalUrl;

    public String edittedUrl;

    public EdaEditResultEvent(String originalUrl, String edittedUrl) {
        this.originalUrl = originalUrl;
        this.edittedUrl = edittedUrl;
    }
}
