/*
 * Aggregates everything for one's own home page: main data plus lists of courses, eda items, info
 * items and albums. Each list is independent and null until its setter runs. Compared with
 * OtherHomeResDto it adds info and album lists and uses a different course item type.
 */
package com.jalvevel.med.my.data.bean;

import com.jalvevel.med.information.data.bean.InformationDetailHisRelativeInfoResDto;

import java.util.List;

public class SelfHomeResDto {
    /**
     * Holds SelfHomeCourseResDto, not the LiveHistoryResDto used by OtherHomeResDto's field of the
     * same name.
     */
    private List<SelfHomeCourseResDto> liveList;
    private List<MyEdaListResDto> edaList;
    private MyMainResDto mainResDto;
    /**
     * Reuses an item type from the information package rather than one from this package.
     */
    private List<InformationDetailHisRelativeInfoResDto> medInfoList;
    private List<SelfHomeAlbumResDto> albumList;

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

    public List<SelfHomeCourseResDto> getLiveList() {
        return liveList;
    }

    public void setLiveList(List<SelfHomeCourseResDto> liveList) {
        this.liveList = liveList;
    }

    public List<SelfHomeAlbumResDto> getAlbumList() {
        return albumList;
    }

    public void setAlbumList(List<SelfHomeAlbumResDto> albumList) {
        this.albumList = albumList;
    }

    public List<InformationDetailHisRelativeInfoResDto> getMedInfoList() {
        return medInfoList;
    }

    public void setMedInfoList(List<InformationDetailHisRelativeInfoResDto> medInfoList) {
        this.medInfoList = medInfoList;
    }
}
