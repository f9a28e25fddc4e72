/*
 * Groups four parts of one course page payload: a reward price object, a LiveHomePageResDto, a
 * list of PPTResDto and a list of CourseMediaResDto. Setters store the given references and
 * getters return them unchanged, so each part is null until set.
 */
package com.jalvevel.med.mainmenu.data.bean;

import com.jalvevel.med.information.data.bean.InformationRewardPricesResDto;
import com.jalvevel.med.live.data.bean.PPTResDto;

import java.util.List;

public class AudioAnchorCourseHomePageResDto {
    private InformationRewardPricesResDto rewardPricesResDto;
    private LiveHomePageResDto liveHomePageResDto;
    /**
     * pptList and mediaList hold different element types, so mixing them up is caught at compile
     * time.
     */
    private List<PPTResDto> pptList;
    private List<CourseMediaResDto> mediaList;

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
}
