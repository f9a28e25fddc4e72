/*
 * Holds a flag code and a money amount as a Double; both are null if never set.
 */
package com.jalvevel.med.mainmenu.data.bean;

public class VerifyLivePwdResDto {

    private Integer flag;
    private Double money;

    public Integer getFlag() {
        return flag;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }

    public Double getMoney() {
        return money;
    }

    public void setMoney(Double money) {
        this.money = money;
    }
}
