/*
 * Bundles an edited introduction text and images, outline texts, an album name and id, and ids to
 * delete into one public-field object. The constructor assigns each list reference directly
 * without copying, so the lists stay shared with whoever built the event.
 */
package com.jalvevel.med.mainmenu.data.bean;

import java.util.List;

/**
 * @desc     编辑直播间数据, 保存后刷新页面需要的数据
 */

public class SaveCourseDetailEvent {
    public String liveIntroduceTxt;
    public List<String> liveIntroduceImgs;
    public List<String> liveOutlineTxts;
    public String albumName;
    public Long albumId;
    /**
     * Ids here are Strings, not Longs like albumId.
     */
    public List<String> deleteIdList;

    public SaveCourseDetailEvent(String liveIntroduceTxt,
                                 List<String> liveIntroduceImgs,
                                 List<String> liveOutlineTxts,
                                 String albumName,
                                 Long albumId,
                                 List<String> deleteIdList) {
        this.liveIntroduceTxt = liveIntroduceTxt;
        this.liveIntroduceImgs = liveIntroduceImgs;
        this.liveOutlineTxts = liveOutlineTxts;
        this.albumName = albumName;
        this.albumId = albumId;
        this.deleteIdList = deleteIdList;
    }

}
