/*
 * Holds one listening history entry of live id, name, thumbnail and startTime.
 */
package com.jalvevel.med.my.data.bean;

public class ListeningHistoryResDto {
    private Long liveId;
    private String name;
    private String thumb;
    /**
     * startTime is used here instead of the createTime that most sibling beans carry, so code that
     * sorts or formats these entries must read this field.
     */
    private Long startTime;

    public Long getLiveId() {
        return liveId;
    }

    public void setLiveId(Long liveId) {
        this.liveId = liveId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }
}
