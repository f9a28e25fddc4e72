/*
 * Posted by notifyStopped with action 2, right after a plain MusicServiceEvent; it carries the
 * track's realPos, its msgId, and the course, user, info and live IDs.
 */
package com.jalvevel.med.service;

public class MusicServiceStopEvent extends MusicServiceEvent{

    public int position;
    public Long courseId, userId, liveId;
    public String medInfoId, msgId;
    
    public MusicServiceStopEvent(int eventAction, String origin,
                                 int position, String msgId, Long courseId, Long userId, String medInfoId, Long liveId) {
        super(eventAction, origin);
        this.position = position;
        this.msgId = msgId;
        this.courseId = courseId;
        this.userId = userId;
        this.medInfoId = medInfoId;
        this.liveId = liveId;
    }
}
