/*
 * Holds three strings for one entry, uniqueId, title and playUrl. CommonModuleResDto keeps lists
 * of these in both its audioList and playUrls fields. The setters store values as given, including
 * null.
 */
package com.jalvevel.med.mainmenu.data.bean;

public class AudioUrls {

    private String uniqueId;
    private String title;
    private String playUrl;

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }
}
