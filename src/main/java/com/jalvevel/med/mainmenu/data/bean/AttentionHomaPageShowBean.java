/*
 * Pairs two lists in one payload: feed entries as AttentionSimilarToWeiboResDto and a list of
 * RewardUser. Getters return the stored lists directly and setters keep the given references, so
 * both lists are null until set.
 */
package com.jalvevel.med.mainmenu.data.bean;

import com.jalvevel.med.information.data.bean.RewardUser;

import java.util.List;

public class AttentionHomaPageShowBean {
    private List<AttentionSimilarToWeiboResDto> dataList;
    private List<RewardUser> interestList;

    public List<AttentionSimilarToWeiboResDto> getDataList() {
        return dataList;
    }

    public void setDataList(List<AttentionSimilarToWeiboResDto> dataList) {
        this.dataList = dataList;
    }

    public List<RewardUser> getInterestList() {
        return interestList;
    }

    public void setInterestList(List<RewardUser> interestList) {
        this.interestList = interestList;
    }
}
