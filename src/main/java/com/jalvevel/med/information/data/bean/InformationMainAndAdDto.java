/*
 * Pairs one ad entry, held under recommend, with a list of main information entries. Both fields
 * are null until set, and the list is kept by reference.
 */
package com.jalvevel.med.information.data.bean;

import java.util.List;

public class InformationMainAndAdDto {
    private AdResDto recommend;

    private List<InformationMainResDto> medinfos;

    public List<InformationMainResDto> getMedinfos() {
        return medinfos;
    }

    public void setMedinfos(List<InformationMainResDto> medinfos) {
        this.medinfos = medinfos;
    }

    public AdResDto getRecommend() {
        return recommend;
    }

    public void setRecommend(AdResDto recommend) {
        this.recommend = recommend;
    }
}
