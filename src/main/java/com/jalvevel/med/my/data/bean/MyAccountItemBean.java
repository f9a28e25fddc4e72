/*
 * Holds one account record with a name, a money amount and a type, all as Strings, plus a creation
 * time as a Long. type is a String here, unlike the Integer type codes elsewhere.
 */
package com.jalvevel.med.my.data.bean;

public class MyAccountItemBean {
    private String name;
    private String money;
    private String type;
    private Long createTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
}
