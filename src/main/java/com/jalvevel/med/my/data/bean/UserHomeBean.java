/*
 * Holds only the main data and the eda list, a smaller bundle than OtherHomeResDto or
 * SelfHomeResDto. Both fields are null until set.
 */
package com.jalvevel.med.my.data.bean;

import java.util.List;

public class UserHomeBean {
    private MyMainResDto mainResDto;
    private List<MyEdaListResDto> edaList;

    public List<MyEdaListResDto> getEdaList() {
        return edaList;
    }

    public void setEdaList(List<MyEdaListResDto> edaList) {
        this.edaList = edaList;
    }

    public MyMainResDto getMainResDto() {
        return mainResDto;
    }

    public void setMainResDto(MyMainResDto mainResDto) {
        this.mainResDto = mainResDto;
    }
}
