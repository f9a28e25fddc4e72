/*
 * Gathers everything a detail view draws from into one object: the detail itself, the reward price
 * options, a list of related live entries and a list of related info entries. Each part has its
 * own setter and starts as null, so the object can be filled piece by piece. Consumers must check
 * each part before use. The two lists are stored and returned by reference, so changes made
 * through a getter's result are seen by every holder of this object.
 */
package com.jalvevel.med.information.data.bean;

import java.util.List;

public class InformationDetailShowDto {
    private List<InformationDetailHisRelativeLiveResDto> hotCourseList;

    private List<InformationDetailHisRelativeInfoResDto> hisMedInfoList;

    private InformationDetailResDto informationDetailResDto;

    private InformationRewardPricesResDto rewardPricesResDto;

    public InformationRewardPricesResDto getRewardPricesResDto() {
        return rewardPricesResDto;
    }

    public void setRewardPricesResDto(InformationRewardPricesResDto rewardPricesResDto) {
        this.rewardPricesResDto = rewardPricesResDto;
    }

    public List<InformationDetailHisRelativeInfoResDto> getHisMedInfoList() {
        return hisMedInfoList;
    }

    public void setHisMedInfoList(List<InformationDetailHisRelativeInfoResDto> hisMedInfoList) {
        this.hisMedInfoList = hisMedInfoList;
    }

    public List<InformationDetailHisRelativeLiveResDto> getHotCourseList() {
        return hotCourseList;
    }

    public void setHotCourseList(List<InformationDetailHisRelativeLiveResDto> hotCourseList) {
        this.hotCourseList = hotCourseList;
    }

    public InformationDetailResDto getInformationDetailResDto() {
        return informationDetailResDto;
    }

    public void setInformationDetailResDto(InformationDetailResDto informationDetailResDto) {
        this.informationDetailResDto = informationDetailResDto;
    }
}
