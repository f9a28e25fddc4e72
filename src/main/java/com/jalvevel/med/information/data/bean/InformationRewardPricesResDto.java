/*
 * Wraps an int array of money amounts, which is stored and returned by reference.
 */
package com.jalvevel.med.information.data.bean;

public class InformationRewardPricesResDto {
    private int[] money;

    public int[] getMoney() {
        return money;
    }

    public void setMoney(int[] money) {
        this.money = money;
    }
}
