/*
 * Pairs a live id with its list of EndedLiveRoomResBean records. The full constructor sets both;
 * the empty one leaves both null for setters.
 */
package com.jalvevel.med.live.data.bean;

import java.util.List;

/**
 * <Pre>
 *     保存语音
 * </Pre>
 */
public class SavedLiveBean {
    private Long liveId;
    private List<EndedLiveRoomResBean> liveData; //直播记录
    public SavedLiveBean(Long liveId, List<EndedLiveRoomResBean> liveData) {
        this.liveId = liveId;
        this.liveData = liveData;
    }
    public SavedLiveBean() {
    }
    public Long getLiveId() {
        return this.liveId;
    }
    public void setLiveId(Long liveId) {
        this.liveId = liveId;
    }
    /**
     * Returns the stored list itself, so edits made by the caller change this bean's records.
     */
    public List<EndedLiveRoomResBean> getLiveData() {
        return this.liveData;
    }
    public void setLiveData(List<EndedLiveRoomResBean> liveData) {
        this.liveData = liveData;
    }
}
