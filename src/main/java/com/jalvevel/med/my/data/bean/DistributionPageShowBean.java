/*
 * Pairs a profile object with a list of distribution rows so one object can carry both to a page;
 * both fields are null until their setters run.
 */
package com.jalvevel.med.my.data.bean;

import java.util.List;

public class DistributionPageShowBean {
    private MyProfileResDto myProfileResDto;
    /**
     * A null list and an empty list differ here, so callers should check before iterating.
     */
    private List<MyDistributionItemBean> dataList;

    public List<MyDistributionItemBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<MyDistributionItemBean> dataList) {
        this.dataList = dataList;
    }

    public MyProfileResDto getMyProfileResDto() {
        return myProfileResDto;
    }

    public void setMyProfileResDto(MyProfileResDto myProfileResDto) {
        this.myProfileResDto = myProfileResDto;
    }
}
