/*
 * Describes the audio of one live session for a listener: the live and its host id, an article id,
 * a theme label, a course id and a list of PlayMusicBean tracks. The full constructor sets every
 * field at once. The empty constructor plus setters allow the bean to be filled field by field.
 */
package com.jalvevel.med.live.data.bean;

import com.jalvevel.med.mainmenu.data.bean.PlayMusicBean;

import java.util.List;

/**
 * <Pre>
 *     听主播讲话
 * </Pre>
 */
public class ListenerLiveAudioBean {
    /**
     * Own id of this record, kept separate from liveId.
     */
    private Long id;

    private Long liveId;

    /**
     * Free-form string; nothing here constrains its format.
     */
    private String audioOrigin;

    private String medInfoId;//文章Id

    private Long ownerId;    //主播id

    private String liveLabel; //直播主题

    /**
     * Course id, a Long that may stay null if unset.
     */
    private Long courseId;

    //音频列表
    private List<PlayMusicBean> audioData;

    /**
     * Assigns all eight fields in parameter order; audioData keeps the caller's list reference and
     * does not copy it.
     */
    public ListenerLiveAudioBean(Long id, Long liveId, String audioOrigin,
                                 String medInfoId, Long ownerId, String liveLabel, Long courseId,
                                 List<PlayMusicBean> audioData) {
        this.id = id;
        this.liveId = liveId;
        this.audioOrigin = audioOrigin;
        this.medInfoId = medInfoId;
        this.ownerId = ownerId;
        this.liveLabel = liveLabel;
        this.courseId = courseId;
        this.audioData = audioData;
    }

    /**
     * Leaves every field null until a setter runs.
     */
    public ListenerLiveAudioBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getLiveId() {
        return this.liveId;
    }

    public void setLiveId(Long liveId) {
        this.liveId = liveId;
    }

    public String getAudioOrigin() {
        return this.audioOrigin;
    }

    public void setAudioOrigin(String audioOrigin) {
        this.audioOrigin = audioOrigin;
    }

    public String getMedInfoId() {
        return this.medInfoId;
    }

    public void setMedInfoId(String medInfoId) {
        this.medInfoId = medInfoId;
    }

    public Long getOwnerId() {
        return this.ownerId;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public String getLiveLabel() {
        return this.liveLabel;
    }

    public void setLiveLabel(String liveLabel) {
        this.liveLabel = liveLabel;
    }

    public Long getCourseId() {
        return this.courseId;
    }

    public void setCourseId(Long courseId) {
        this.courseId = courseId;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it also change this bean.
     */
    public List<PlayMusicBean> getAudioData() {
        return this.audioData;
    }

    public void setAudioData(List<PlayMusicBean> audioData) {
        this.audioData = audioData;
    }
}
