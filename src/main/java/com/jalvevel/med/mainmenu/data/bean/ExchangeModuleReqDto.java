/*
 * Identifies a component by id and type and asks for one page of it through pageNum and pageSize.
 */
package com.jalvevel.med.mainmenu.data.bean;

public class ExchangeModuleReqDto {

    private Long componentId;
    private Integer componentType;
    /**
     * All four fields are boxed, so an unset page number or size is null, and nothing here checks
     * that either is positive.
     */
    private Integer pageNum;
    private Integer pageSize;

    public Long getComponentId() {
        return componentId;
    }

    public void setComponentId(Long componentId) {
        this.componentId = componentId;
    }

    public Integer getComponentType() {
        return componentType;
    }

    public void setComponentType(Integer componentType) {
        this.componentType = componentType;
    }

    public Integer getPageNum() {
        return pageNum;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
