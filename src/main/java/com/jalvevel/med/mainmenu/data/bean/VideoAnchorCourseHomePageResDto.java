/*
 * Combines a live home page record, a list of course media entries and reward price data into one
 * response object. Each part is reached through a plain getter and setter and stays null until
 * set.
 */
package com.jalvevel.med.mainmenu.data.bean;

import com.jalvevel.med.information.data.bean.InformationRewardPricesResDto;

import java.util.List;

public class VideoAnchorCourseHomePageResDto {
    private LiveHomePageResDto liveHomePageResDto;
    /** 资源content文件列表*/
    private List<CourseMediaResDto> mediaList;

    /**
     * Uses the reward price type from the information package, the same type the listener-side
     * page object holds.
     */
    private InformationRewardPricesResDto rewardPricesResDto;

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
}
