/*
 * Holds one music entry: a title, a url and an int chosenStatus, read and written through plain
 * accessors.
 */
package com.jalvevel.med.eda.data.bean;

public class EDAMusicResultBean {
    private String title;
    private String url;
    /**
     * An int, so a new entry reads 0 until setChosenStatus is called.
     */
    private int chosenStatus;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getChosenStatus() {
        return chosenStatus;
    }

    public void setChosenStatus(int chosenStatus) {
        this.chosenStatus = chosenStatus;
    }
}
