/*
 * Groups the profile with a list of account rows for the wallet screen. Both are null until set.
 */
package com.jalvevel.med.my.data.bean;

import java.util.List;

/**
 *   我的钱包页面需要展示的参数内容
 */
public class MyWalletShowBean {
    private MyProfileResDto myProfileResDto;
    /**
     * Package-private, so same-package code can read or replace the list without going through the
     * accessors.
     */
    List<MyAccountItemBean> dataList;

    public MyProfileResDto getMyProfileResDto() {
        return myProfileResDto;
    }

    public void setMyProfileResDto(MyProfileResDto myProfileResDto) {
        this.myProfileResDto = myProfileResDto;
    }

    public List<MyAccountItemBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<MyAccountItemBean> dataList) {
        this.dataList = dataList;
    }
}
