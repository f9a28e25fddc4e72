// Stands in for Umeng share's UMusic, a share service that is not rebuilt: a piece of audio to share,
// with the page it links to.
package com.umeng.socialize.media;

public class UMusic {

    private final String musicUrl;
    private String title;
    private String description;
    private UMImage thumb;
    private String targetUrl;

    public UMusic(String musicUrl) {
        this.musicUrl = musicUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public void setmTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }
}
