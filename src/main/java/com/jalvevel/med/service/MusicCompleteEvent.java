/*
 * An event carrying the identifiers of the track now playing; action and origin are passed up to
 * MusicServiceEvent.
 */
package com.jalvevel.med.service;

/**
 * Posted with action 3 when a track has finished and the next one of the list starts. msgId is
 * that of the track now playing.
 */
public class MusicCompleteEvent extends MusicServiceEvent {

    public String msgId;
    /**
     * Boxed Longs, so any of them may be null.
     */
    public Long courseId, userId, liveId;
    /**
     * Held as a String, unlike the other ids.
     */
    public String medInfoId;

    public MusicCompleteEvent(int eventAction, String origin,
                              String msgId, Long courseId, Long userId, String medInfoId, Long liveId) {
        super(eventAction, origin);
        this.msgId = msgId;
        this.courseId = courseId;
        this.userId = userId;
        this.medInfoId = medInfoId;
        this.liveId = liveId;
    }
}
