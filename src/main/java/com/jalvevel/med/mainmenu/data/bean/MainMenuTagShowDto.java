/*
 * Pairs a list of tag entries with a list of alias entries through plain accessors; neither list
 * is created here, so both are null until their setters run.
 */
package com.jalvevel.med.mainmenu.data.bean;

import java.util.List;

public class MainMenuTagShowDto {

    private List<MainMenuTagResDto> dataList;
    private List<AliasDto> settledList;

    public List<MainMenuTagResDto> getDataList() {
        return dataList;
    }

    public void setDataList(List<MainMenuTagResDto> dataList) {
        this.dataList = dataList;
    }

    public List<AliasDto> getSettledList() {
        return settledList;
    }

    public void setSettledList(List<AliasDto> settledList) {
        this.settledList = settledList;
    }
}
