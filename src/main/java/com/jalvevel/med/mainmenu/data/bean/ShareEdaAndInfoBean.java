/*
 * Collects the values a share action uses: a type code, title, thumbnail, a content URL, a
 * nickname and a music URL. Each is kept as a String or Integer and returned exactly as set.
 */
package com.jalvevel.med.mainmenu.data.bean;

public class ShareEdaAndInfoBean {

    private Integer type;
    private String title;
    private String thumb;
    private String contentUrl;
    private String ctNickName;
    /**
     * musicUrl is independent of the other fields; nothing in the class requires it for any type
     * value.
     */
    private String musicUrl;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getCtNickName() {
        return ctNickName;
    }

    public void setCtNickName(String ctNickName) {
        this.ctNickName = ctNickName;
    }

    public String getMusicUrl() {
        return musicUrl;
    }

    public void setMusicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
    }
}
