/*
 * Holds one home-page module ready for display. It carries the module's settings (component type,
 * component id, name, sort value, and the "more" and "change" options with their aliases) next to
 * its content. The content can be a list of module items, a list of recommended people, or one
 * upcoming-live object. There is no logic here, only getters and setters, so every field stays
 * null until it is set.
 */
package com.jalvevel.med.mainmenu.data.bean;

import java.util.List;

public class CommonModuleShowDto {
    /**
     * 模块信息列表
     */
    private List<CommonModuleResDto> moduleResDtoList;

    /**
     * Kept apart from moduleResDtoList and has its own element type, so a module's people entries
     * never appear in that list.
     */
    private List<MainHotAnchorResDto> recommendedCelebrityList;

    public List<MainHotAnchorResDto> getRecommendedCelebrityList() {
        return recommendedCelebrityList;
    }

    public void setRecommendedCelebrityList(List<MainHotAnchorResDto> recommendedCelebrityList) {
        this.recommendedCelebrityList = recommendedCelebrityList;
    }

    /**
     * Unlike the two content lists, this is a single object, not a list.
     */
    private CommonComingLiveResDto commonComingLiveResDto;

    public CommonComingLiveResDto getCommonComingLiveResDto() {
        return commonComingLiveResDto;
    }

    public void setCommonComingLiveResDto(CommonComingLiveResDto commonComingLiveResDto) {
        this.commonComingLiveResDto = commonComingLiveResDto;
    }

    /**
     * 组件类型 0-推荐课程 1-直播预告 2-直播视频 3-名家 4-资讯
     */
    private Integer componentType;
    /**
     * 组件ID
     */
    private Long componentId;
    /**
     * 模块名称
     */
    private String moduleName;
    /**
     * 模块排序
     */
    private Integer moduleType;
    /**
     * 是否可更多
     */
    private Integer more;
    /**
     * 是否可更多别名
     */
    private String moreAlias;
    /**
     * 更多是否可跳转
     */
    private Long moreTagId;
    /**
     * 把数据更新一次
     */
    private Integer change;
    /**
     * 换一批别名
     */
    private String changeAlias;

    /**
     * Returns the boxed Integer. The field comment gives codes 0 to 4, for example 3 for people
     * entries. Comparing the result directly with an int unboxes it and throws
     * NullPointerException when the field is unset.
     */
    public Integer getComponentType() {
        return componentType;
    }

    public void setComponentType(Integer componentType) {
        this.componentType = componentType;
    }

    public Long getComponentId() {
        return componentId;
    }

    public void setComponentId(Long componentId) {
        this.componentId = componentId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    /**
     * Returns the stored list itself, so a caller that changes it also changes this object.
     */
    public List<CommonModuleResDto> getModuleResDtoList() {
        return moduleResDtoList;
    }

    public void setModuleResDtoList(List<CommonModuleResDto> moduleResDtoList) {
        this.moduleResDtoList = moduleResDtoList;
    }

    public Integer getModuleType() {
        return moduleType;
    }

    public void setModuleType(Integer moduleType) {
        this.moduleType = moduleType;
    }

    /**
     * more and change are boxed Integer flags, so they are null when absent. Their aliases,
     * moreAlias and changeAlias, are held as separate strings.
     */
    public Integer getMore() {
        return more;
    }

    public void setMore(Integer more) {
        this.more = more;
    }

    public String getMoreAlias() {
        return moreAlias;
    }

    public void setMoreAlias(String moreAlias) {
        this.moreAlias = moreAlias;
    }

    /**
     * moreTagId is a Long, unlike the Integer flags next to it, and is passed through unchanged.
     */
    public Long getMoreTagId() {
        return moreTagId;
    }

    public void setMoreTagId(Long moreTagId) {
        this.moreTagId = moreTagId;
    }

    public Integer getChange() {
        return change;
    }

    public void setChange(Integer change) {
        this.change = change;
    }

    public String getChangeAlias() {
        return changeAlias;
    }

    public void setChangeAlias(String changeAlias) {
        this.changeAlias = changeAlias;
    }
}
