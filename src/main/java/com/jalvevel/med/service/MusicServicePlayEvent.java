/*
 * Posted by notifyPlaying with action 0; besides realPos and msgId it carries the track label and
 * the course, user, info and live IDs.
 */
package com.jalvevel.med.service;

public class MusicServicePlayEvent extends MusicServiceEvent{

    public int position;
    public String label,msgId;
    public Long courseId, userId,liveId;
    public String medInfoId;
    public MusicServicePlayEvent(int eventAction, String origin,
                                  int position,String label,String msgId,Long courseId, Long userId, String medInfoId, Long liveId) {
        super(eventAction, origin);
        this.position = position;
        this.label = label;
        this.msgId = msgId;
        this.courseId = courseId;
        this.userId = userId;
        this.medInfoId = medInfoId;
        this.liveId = liveId;
    }
}
