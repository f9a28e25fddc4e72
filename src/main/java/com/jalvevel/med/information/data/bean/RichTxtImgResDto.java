/*
 * Pairs an id with a url, both kept as plain strings; neither value is checked or converted here.
 */
package com.jalvevel.med.information.data.bean;

public class RichTxtImgResDto {
    private String id;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
