/*
 * Posted by notifyPaused with action 1; it carries the track's realPos as position, its msgId, and
 * the course, user, info and live IDs.
 */
package com.jalvevel.med.service;

public class MusicServicePauseEvent extends MusicServiceEvent{

    public int position;
    public Long courseId, userId,liveId;
    public String medInfoId,msgId;
    public MusicServicePauseEvent(int eventAction, String origin,
                                  int position,String msgId,Long courseId, Long userId, String medInfoId, Long liveId) {
        super(eventAction, origin);
        this.position = position;
        this.msgId = msgId;
        this.courseId = courseId;
        this.userId = userId;
        this.medInfoId = medInfoId;
        this.liveId = liveId;
    }
}
