/*
 * Groups home page content: a banner list, one recent-update item, a recommendation list and an
 * int type. The getters and setters hand references straight through without copying, so a caller
 * that changes a returned list also changes the list in the bean.
 */
package com.jalvevel.med.eda.data.bean;

import java.util.List;

public class EDAHomeBean {
    /**
     * 轮播url
     */

    List<EDABannerBean> bannerBeanList;
    /**
     * The three content fields are package-private, so classes in this package can read or replace
     * them without going through the accessors.
     */
    EDARecentUpdateBean recentUpdateBeen;
    /**
     * 推荐
     */
    List<EDAHotRecommBean> recommBeanList;
    private int type;

    public EDARecentUpdateBean getRecentUpdateBeen() {
        return recentUpdateBeen;
    }

    public void setRecentUpdateBeen(EDARecentUpdateBean recentUpdateBeen) {
        this.recentUpdateBeen = recentUpdateBeen;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<EDAHotRecommBean> getRecommBeanList() {
        return recommBeanList;
    }

    public void setRecommBeanList(List<EDAHotRecommBean> recommBeanList) {
        this.recommBeanList = recommBeanList;
    }

    public List<EDABannerBean> getBannerBeanList() {
        return bannerBeanList;
    }

    public void setBannerBeanList(List<EDABannerBean> bannerBeanList) {
        this.bannerBeanList = bannerBeanList;
    }
}
