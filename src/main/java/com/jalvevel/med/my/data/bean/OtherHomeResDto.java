/*
 * Bundles main profile data with lists of live history items and eda items for a home page. Each
 * field is set separately and stays null until then.
 */
package com.jalvevel.med.my.data.bean;

import com.jalvevel.med.mainmenu.data.bean.LiveHistoryResDto;

import java.util.List;

public class OtherHomeResDto {
    /**
     * Uses LiveHistoryResDto, whereas SelfHomeResDto's liveList holds SelfHomeCourseResDto, so the
     * two home lists are not interchangeable.
     */
    private List<LiveHistoryResDto> liveList;
    private List<MyEdaListResDto> edaList;
    private MyMainResDto mainResDto;

    public MyMainResDto getMainResDto() {
        return mainResDto;
    }

    public void setMainResDto(MyMainResDto mainResDto) {
        this.mainResDto = mainResDto;
    }

    public List<MyEdaListResDto> getEdaList() {
        return edaList;
    }

    public void setEdaList(List<MyEdaListResDto> edaList) {
        this.edaList = edaList;
    }

    public List<LiveHistoryResDto> getLiveList() {
        return liveList;
    }

    public void setLiveList(List<LiveHistoryResDto> liveList) {
        this.liveList = liveList;
    }
}
