/*
 * Holds the same four parts as AudioAnchorCourseHomePageResDto plus two more lists of
 * InformationDetailHisRelativeLiveResDto. Each accessor stores or returns the given reference
 * unchanged, so any part stays null until its setter runs. There is no common supertype with the
 * anchor variant, so code handling both must treat them separately.
 */
package com.jalvevel.med.mainmenu.data.bean;

import com.jalvevel.med.information.data.bean.InformationDetailHisRelativeLiveResDto;
import com.jalvevel.med.information.data.bean.InformationRewardPricesResDto;
import com.jalvevel.med.live.data.bean.PPTResDto;

import java.util.List;

public class AudioListenerCourseHomePageResDto {
    private InformationRewardPricesResDto rewardPricesResDto;
    private LiveHomePageResDto liveHomePageResDto;
    private List<PPTResDto> pptList;
    private List<CourseMediaResDto> mediaList;
    /**
     * hotCourseList and hisCourseList share one element type, so only the field name tells them
     * apart, and swapping the two setter calls would compile without complaint.
     */
    private List<InformationDetailHisRelativeLiveResDto> hotCourseList;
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

    public List<PPTResDto> getPptList() {
        return pptList;
    }

    public void setPptList(List<PPTResDto> pptList) {
        this.pptList = pptList;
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
