/*
 * Three-field request holder: fkType is an int that defaults to 0, while money is a boxed Double
 * that stays null until set.
 */
package com.jalvevel.med.eda.data.bean;

public class RewardReqDto {
    private String fkId;
    private int fkType;
    private Double money;

    public String getFkId() {
        return fkId;
    }

    public void setFkId(String fkId) {
        this.fkId = fkId;
    }

    public int getFkType() {
        return fkType;
    }

    public void setFkType(int fkType) {
        this.fkType = fkType;
    }

    public Double getMoney() {
        return money;
    }

    public void setMoney(Double money) {
        this.money = money;
    }
}
