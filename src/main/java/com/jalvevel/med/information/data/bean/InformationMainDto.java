/*
 * Top-level main information payload: a list of label beans plus a nested InformationMainAndAdDto.
 * Entries are therefore reached through getInformationMainAndAdDto().getMedinfos(), and either
 * level may be null until set.
 */
package com.jalvevel.med.information.data.bean;

import java.util.List;

public class InformationMainDto {
    private List<MedicineInfoLabelBean> labelInfoList;

    private InformationMainAndAdDto informationMainAndAdDto;

    public List<MedicineInfoLabelBean> getLabelInfoList() {
        return labelInfoList;
    }

    public void setLabelInfoList(List<MedicineInfoLabelBean> labelInfoList) {
        this.labelInfoList = labelInfoList;
    }

    public InformationMainAndAdDto getInformationMainAndAdDto() {
        return informationMainAndAdDto;
    }

    public void setInformationMainAndAdDto(InformationMainAndAdDto informationMainAndAdDto) {
        this.informationMainAndAdDto = informationMainAndAdDto;
    }
}
