/*
 * Carries the parameters of a request for more items of one component: its id, its type code and a
 * lastTime value. All three are boxed, so any of them can be left null.
 */
package com.jalvevel.med.mainmenu.data.bean;

public class ModuleMoreReqDto {

    private Long componentId;
    private Integer componentType;
    private Long lastTime;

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

    public Long getLastTime() {
        return lastTime;
    }

    public void setLastTime(Long lastTime) {
        this.lastTime = lastTime;
    }
}
