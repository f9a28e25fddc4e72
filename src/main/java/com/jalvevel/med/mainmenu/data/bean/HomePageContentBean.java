/*
 * Gathers home-page content: headline items, grouped module entries, one upcoming-live object and
 * recommended people. It is a plain holder whose four fields stay null until set.
 */
package com.jalvevel.med.mainmenu.data.bean;

import com.jalvevel.med.information.data.bean.InformationSingleClassificationResDto;

import java.util.List;

public class HomePageContentBean {

    /**
     * 资讯
     */
    private List<InformationSingleClassificationResDto> headlineList;
    /**
     * 首页视频等相关内容
     */
    private List<List<CommonModuleResDto>> commonModuleResList;
    /**
     * 直播预告
     */
    private CommonComingLiveResDto commonComingLiveResDto;
    /**
     * 推荐名家
     */
    private List<MainHotAnchorResDto> commonRecommendList;

    /**
     * The headline element type comes from the information package, not from this one.
     */
    public List<InformationSingleClassificationResDto> getHeadlineList() {
        return headlineList;
    }

    public void setHeadlineList(List<InformationSingleClassificationResDto> headlineList) {
        this.headlineList = headlineList;
    }

    /**
     * A list of lists: each inner list is one group of CommonModuleResDto entries. For example,
     * get(0).get(2) is the third entry of the first group. Either level may be null or empty.
     */
    public List<List<CommonModuleResDto>> getCommonModuleResList() {
        return commonModuleResList;
    }

    public void setCommonModuleResList(List<List<CommonModuleResDto>> commonModuleResList) {
        this.commonModuleResList = commonModuleResList;
    }

    public CommonComingLiveResDto getCommonComingLiveResDto() {
        return commonComingLiveResDto;
    }

    public void setCommonComingLiveResDto(CommonComingLiveResDto commonComingLiveResDto) {
        this.commonComingLiveResDto = commonComingLiveResDto;
    }

    /**
     * Uses the same element type as recommendedCelebrityList in CommonModuleShowDto.
     */
    public List<MainHotAnchorResDto> getCommonRecommendList() {
        return commonRecommendList;
    }

    public void setCommonRecommendList(List<MainHotAnchorResDto> commonRecommendList) {
        this.commonRecommendList = commonRecommendList;
    }
}
