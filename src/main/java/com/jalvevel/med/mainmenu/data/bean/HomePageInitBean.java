/*
 * Bundles what the home page is initialised with: a floating ad, the layout description and the
 * banner list. All three fields are plain references that stay null until set.
 */
package com.jalvevel.med.mainmenu.data.bean;

import java.util.List;

public class HomePageInitBean {

    /**
     * The floating ad uses the banner detail type MainBannerDetailResDto, not MainAdResDto.
     */
    private MainBannerDetailResDto floatAdDto;

    private HomePageConstructResDto homePageConstructResDto;

    private List<MainBannerResDto> mainBannerResDtoList;

    public MainBannerDetailResDto getFloatAdDto() {
        return floatAdDto;
    }

    public void setFloatAdDto(MainBannerDetailResDto floatAdDto) {
        this.floatAdDto = floatAdDto;
    }

    public HomePageConstructResDto getHomePageConstructResDto() {
        return homePageConstructResDto;
    }

    public void setHomePageConstructResDto(HomePageConstructResDto homePageConstructResDto) {
        this.homePageConstructResDto = homePageConstructResDto;
    }

    /**
     * Returns the stored list itself, which may be null when no banners were set.
     */
    public List<MainBannerResDto> getMainBannerResDtoList() {
        return mainBannerResDtoList;
    }

    public void setMainBannerResDtoList(List<MainBannerResDto> mainBannerResDtoList) {
        this.mainBannerResDtoList = mainBannerResDtoList;
    }
}
