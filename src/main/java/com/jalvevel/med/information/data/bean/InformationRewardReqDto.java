/*
 * Request holder with a medinfoId and a boxed Double money, both null until set; money has the
 * same type as in RewardReqDto.
 */
package com.jalvevel.med.information.data.bean;

public class InformationRewardReqDto {
    private String medinfoId;
    private Double money;

    public String getMedinfoId() {
        return medinfoId;
    }

    public void setMedinfoId(String medinfoId) {
        this.medinfoId = medinfoId;
    }

    public Double getMoney() {
        return money;
    }

    public void setMoney(Double money) {
        this.money = money;
    }
}
