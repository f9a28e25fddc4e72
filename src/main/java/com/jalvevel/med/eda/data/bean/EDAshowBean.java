/*
 * Holds a banner list, one recent-update item, a recommendation list and an int type. It has the
 * same shape as EDAHomeBean but is an unrelated class. Its accessors return and store references
 * without copying.
 */
package com.jalvevel.med.eda.data.bean;

import java.util.List;

/**
 * 功能描述:eda home page show bean
 */
public class EDAshowBean {
    /**
     * 轮播url
     */

    List<EDABannerBean> bannerBeanList;
    /**
     * Like the list fields beside it, this is package-private, so code in this package can bypass
     * the accessors.
     */
    EDARecentUpdateBean recentUpdateBeen;
    /**
     * 推荐
     */
    List<EDAHotRecommBean> recommBeanList;
    /**
     * type defaults to 0 until set.
     */
    private int type;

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

    public EDARecentUpdateBean getRecentUpdateBeen() {
        return recentUpdateBeen;
    }

    public void setRecentUpdateBeen(EDARecentUpdateBean recentUpdateBeen) {
        this.recentUpdateBeen = recentUpdateBeen;
    }

    public List<EDABannerBean> getBannerBeanList() {
        return bannerBeanList;
    }

    public void setBannerBeanList(List<EDABannerBean> bannerBeanList) {
        this.bannerBeanList = bannerBeanList;
    }
}
