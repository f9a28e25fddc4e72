/*
 * Holds a componentId and a componentType, both boxed so either may be left null. The bean neither
 * checks the two values nor relates them to each other.
 */
package com.jalvevel.med.mainmenu.data.bean;

public class CommonModuleReqDto {

    private Long componentId;
    private Integer componentType;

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
}
