/*
 * Holds one discovery page item: an int type plus three payload slots, which are an anchor
 * category, a list of recommend beans and a list of headline beans. Each slot is set on its own.
 * Nothing here ties the type to which slot is filled, and unset slots stay null, so readers must
 * null-check.
 */
package com.jalvevel.med.information.data.bean;

import java.util.List;

/**
 * <p>
 * 发现页bean
 */

public class DiscoveryHomeBean {
    private int type;

    private AnchorClassifyBean anchorBean;

    private List<DiscoverRecommendBean> recommendBeanList;

    private List<DrugHeadlineBean> headlineBeanList;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public AnchorClassifyBean getAnchorBean() {
        return anchorBean;
    }

    public void setAnchorBean(AnchorClassifyBean anchorBean) {
        this.anchorBean = anchorBean;
    }

    public List<DiscoverRecommendBean> getRecommendBeanList() {
        return recommendBeanList;
    }

    public void setRecommendBeanList(List<DiscoverRecommendBean> recommendBeanList) {
        this.recommendBeanList = recommendBeanList;
    }

    public List<DrugHeadlineBean> getHeadlineBeanList() {
        return headlineBeanList;
    }

    public void setHeadlineBeanList(List<DrugHeadlineBean> headlineBeanList) {
        this.headlineBeanList = headlineBeanList;
    }
}
