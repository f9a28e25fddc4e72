package com.jalvevel.med.my.data.bean;

/**
 *   我的提现 请求参数
 */
public class MyWithdrawCashReqDto {
    /**
     * Package-private Double; the matching response class carries money as a String instead.
     */
    Double money;

    public Double getMoney() {
        return money;
    }

    public void setMoney(Double money) {
        this.money = money;
    }
}
