/*
 * Posted every 500 ms by reportProgress with action 4. It carries the shared progress bean with
 * position, duration and status, plus the course, user, info and live IDs.
 */
package com.jalvevel.med.service;

import com.jalvevel.med.live.data.bean.MusicInfoBean;

public class MusicServiceSeekEvent extends MusicServiceEvent{

    public MusicInfoBean infoBean;
    public Long courseId, userId,liveId;
    public String medInfoId;
    public MusicServiceSeekEvent(int eventAction, String origin,
                                 MusicInfoBean infoBean,Long courseId, Long userId, String medInfoId, Long liveId) {
        super(eventAction, origin);
        this.infoBean = infoBean;
        this.courseId = courseId;
        this.userId = userId;
        this.medInfoId = medInfoId;
        this.liveId = liveId;
    }

    /**
     * infoBean.toString() is called directly, so a null bean throws NullPointerException; the
     * service always passes its own non-null bean.
     */
    @Override
    public String toString() {
        return "MusicServiceSeekPlayEvent{" +
                "infoBean=" + infoBean.toString() +
                ", courseId=" + courseId +
                ", userId=" + userId +
                ", medInfoId='" + medInfoId + '\'' +
                ", liveId=" + liveId +
                ", eventAction=" + eventAction +
                ", origin='" + origin + '\'' +
                '}';
    }
}
