/*
 * Describes the home-page layout: whether the banner shows, the lists of function buttons,
 * function images and components, and the style of the function area under the carousel. All three
 * lists use HomePageConstructComponentDto as their element type.
 */
package com.jalvevel.med.mainmenu.data.bean;

import java.util.List;

public class HomePageConstructResDto {

    /**
     * banner显示 0-不显示 1-显示
     */
    private Integer banner;
    /**
     * 功能按钮列表
     */
    private List<HomePageConstructComponentDto> funcBtns;

    /**
     * 功能图片列表
     */
    private List<HomePageConstructComponentDto> funcImgs;

    /**
     * 功能区块(轮播图下方)样式
     * 0-样式1 1-样式2 2-样式3 3-样式4
     */
    private Integer funcStyle;
    /**
     * 组件列表
     */
    private List<HomePageConstructComponentDto> components;

    /**
     * banner is 0 to hide and 1 to show. It is null when absent, so comparing it with an int
     * without a null check throws on unboxing.
     */
    public Integer getBanner() {
        return banner;
    }

    public void setBanner(Integer banner) {
        this.banner = banner;
    }

    public List<HomePageConstructComponentDto> getFuncBtns() {
        return funcBtns;
    }

    public void setFuncBtns(List<HomePageConstructComponentDto> funcBtns) {
        this.funcBtns = funcBtns;
    }

    public List<HomePageConstructComponentDto> getFuncImgs() {
        return funcImgs;
    }

    public void setFuncImgs(List<HomePageConstructComponentDto> funcImgs) {
        this.funcImgs = funcImgs;
    }

    /**
     * funcStyle runs from 0 to 3 for styles 1 to 4, so 1 selects style 2.
     */
    public Integer getFuncStyle() {
        return funcStyle;
    }

    public void setFuncStyle(Integer funcStyle) {
        this.funcStyle = funcStyle;
    }

    /**
     * Returns the stored list itself; there is no copy and no empty-list fallback.
     */
    public List<HomePageConstructComponentDto> getComponents() {
        return components;
    }

    public void setComponents(List<HomePageConstructComponentDto> components) {
        this.components = components;
    }
}
