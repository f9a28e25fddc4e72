/*
 * Holds only the prepayid string. The field is package-private, so same-package code can set it
 * without the setter.
 */
package com.jalvevel.med.my.data.bean;

/**
 * 轮询微信订单获取 请求都参数
 */
public class WechatQueryOrderReqDto {
    String prepayid;

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }
}
