/*
 * Mutable holder for an alias string and an Integer flag with plain accessors; both stay null
 * until set.
 */
package com.jalvevel.med.mainmenu.data.bean;

public class AliasDto {

    private String alias;
    private Integer flag;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public Integer getFlag() {
        return flag;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }

}
