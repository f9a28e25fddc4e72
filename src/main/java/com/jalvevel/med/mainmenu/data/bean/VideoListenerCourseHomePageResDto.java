/*
 * Carries the same live home page record, media list and reward prices as the anchor-side page
 * object. It adds two lists of related live records: hotCourseList and hisCourseList. All five
 * fields start null and are filled only through setters, which store the given references as they
 * are.
 */
package com.jalvevel.med.mainmenu.data.bean;

import com.jalvevel.med.information.data.bean.InformationDetailHisRelativeLiveResDto;
import com.jalvevel.med.information.data.bean.InformationRewardPricesResDto;

import java.util.List;

public class VideoListenerCourseHomePageResDto {
    private LiveHomePageResDto liveHomePageResDto;
    /** 资源content文件列表*/
    private List<CourseMediaResDto> mediaList;

    private InformationRewardPricesResDto rewardPricesResDto;

    /** 热门课程列表*/
    private List<InformationDetailHisRelativeLiveResDto> hotCourseList;

    /**
     * Has the same element type as hotCourseList, so code written for one list also works on the
     * other; only the field name tells them apart.
     */
    private List<InformationDetailHisRelativeLiveResDto> hisCourseList;

    public InformationRewardPricesResDto getRewardPricesResDto() {
        return rewardPricesResDto;
    }

    public void setRewardPricesResDto(InformationRewardPricesResDto rewardPricesResDto) {
        this.rewardPricesResDto = rewardPricesResDto;
    }

    public LiveHomePageResDto getLiveHomePageResDto() {
        return liveHomePageResDto;
    }

    public void setLiveHomePageResDto(LiveHomePageResDto liveHomePageResDto) {
        this.liveHomePageResDto = liveHomePageResDto;
    }

    public List<CourseMediaResDto> getMediaList() {
        return mediaList;
    }

    public void setMediaList(List<CourseMediaResDto> mediaList) {
        this.mediaList = mediaList;
    }

    public List<InformationDetailHisRelativeLiveResDto> getHotCourseList() {
        return hotCourseList;
    }

    public void setHotCourseList(List<InformationDetailHisRelativeLiveResDto> hotCourseList) {
        this.hotCourseList = hotCourseList;
    }

    public List<InformationDetailHisRelativeLiveResDto> getHisCourseList() {
        return hisCourseList;
    }

    public void setHisCourseList(List<InformationDetailHisRelativeLiveResDto> hisCourseList) {
        this.hisCourseList = hisCourseList;
    }
}
