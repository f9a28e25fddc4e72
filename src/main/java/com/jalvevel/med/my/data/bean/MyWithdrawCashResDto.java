/*
 * Returns money as a String, unlike the Double used in the request.
 */
package com.jalvevel.med.my.data.bean;

public class MyWithdrawCashResDto {
  String money;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
