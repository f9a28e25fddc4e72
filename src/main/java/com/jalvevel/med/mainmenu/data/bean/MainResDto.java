/*
 * Gathers the lists that make up one main-page response (ads, banners, drug headlines, three
 * anchor groups and news classifications) plus one object holding an official live id. All of them
 * are reached through plain getters and setters. No list is created or copied here, so every field
 * is null until set. Each getter returns the same list instance its setter received, so a change
 * made through one reference shows through the other.
 */
package com.jalvevel.med.mainmenu.data.bean;

import com.jalvevel.med.information.data.bean.DrugClassificationBean;

import java.util.List;

public class MainResDto {
    /**
     * 广告位
     */
    private List<MainAdResDto> adData;
    /**
     * 轮播图
     */
    private List<MainBannerResDto> bannerData;
    /**
     * 头条
     */
    private List<MainDrugResDto> drugData;
    /**
     * 直播
     */
    private List<MainHotAnchorResDto> hotAnchorData;
    /**
     * 热门主播
     */
    private List<MainPopAnchorResDto> popAnchorData;

    /**
     * 最新主播
     */
    private List<MainMoreAnchorResDto> moreAnchorData;

    /**
     * 新闻分类
     */
    private List<DrugClassificationBean> newsClassificationData;

    /**
     * 主播官方Id
     */
    private OfficialLiveIdResDto officialLiveIdResDto;

    /**
     * The official live id accessors come before the list accessors; the returned object may be
     * null, so callers check it before reading its liveId.
     */
    public OfficialLiveIdResDto getOfficialLiveIdResDto() {
        return officialLiveIdResDto;
    }

    public void setOfficialLiveIdResDto(OfficialLiveIdResDto officialLiveIdResDto) {
        this.officialLiveIdResDto = officialLiveIdResDto;
    }

    /**
     * Each accessor pair stores or returns the reference as is, with no null or empty check; an
     * empty list and a null list both pass through unchanged.
     */
    public List<MainBannerResDto> getBannerData() {
        return bannerData;
    }

    public void setBannerData(List<MainBannerResDto> bannerData) {
        this.bannerData = bannerData;
    }

    public List<MainDrugResDto> getDrugData() {
        return drugData;
    }

    public void setDrugData(List<MainDrugResDto> drugData) {
        this.drugData = drugData;
    }

    public List<MainAdResDto> getAdData() {
        return adData;
    }

    public void setAdData(List<MainAdResDto> adData) {
        this.adData = adData;
    }

    public List<MainHotAnchorResDto> getHotAnchorData() {
        return hotAnchorData;
    }

    public void setHotAnchorData(List<MainHotAnchorResDto> hotAnchorData) {
        this.hotAnchorData = hotAnchorData;
    }


    public List<MainPopAnchorResDto> getPopAnchorData() {
        return popAnchorData;
    }

    public void setPopAnchorData(List<MainPopAnchorResDto> popAnchorData) {
        this.popAnchorData = popAnchorData;
    }

    public List<MainMoreAnchorResDto> getMoreAnchorData() {
        return moreAnchorData;
    }

    public void setMoreAnchorData(List<MainMoreAnchorResDto> moreAnchorData) {
        this.moreAnchorData = moreAnchorData;
    }

    /**
     * This list's element type comes from the information package and is the only one here
     * imported from another package.
     */
    public List<DrugClassificationBean> getNewsClassificationData() {
        return newsClassificationData;
    }

    public void setNewsClassificationData(List<DrugClassificationBean> newsClassificationData) {
        this.newsClassificationData = newsClassificationData;
    }
}
