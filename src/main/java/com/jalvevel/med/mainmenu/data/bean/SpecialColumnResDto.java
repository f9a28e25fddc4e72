/*
 * Groups three lists behind getters and setters: banner entries, special guests and featured
 * courses. None is initialised, so each getter returns null until its setter runs. The setters
 * store the caller's list reference rather than a copy.
 */
package com.jalvevel.med.mainmenu.data.bean;

import java.util.List;

public class SpecialColumnResDto {

    private List<SpecialColumnBannerResDto> bannerData;
    private List<SpecialGuestResDto> specialGuestData;
    private List<FeaturedCoursesResDto> featuredCoursesData;

    public List<SpecialColumnBannerResDto> getBannerData() {
        return bannerData;
    }

    public void setBannerData(List<SpecialColumnBannerResDto> bannerData) {
        this.bannerData = bannerData;
    }

    public List<SpecialGuestResDto> getSpecialGuestData() {
        return specialGuestData;
    }

    public void setSpecialGuestData(List<SpecialGuestResDto> specialGuestData) {
        this.specialGuestData = specialGuestData;
    }

    public List<FeaturedCoursesResDto> getFeaturedCoursesData() {
        return featuredCoursesData;
    }

    public void setFeaturedCoursesData(List<FeaturedCoursesResDto> featuredCoursesData) {
        this.featuredCoursesData = featuredCoursesData;
    }

}
