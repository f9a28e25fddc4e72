/*
 * Share URLs are rebuilt from RetrofitHelper.getBaseUrl() on every call and never cached.
 */
package com.jalvevel.med.netcommon.constant;

import com.jalvevel.med.netcommon.http.RetrofitHelper;

/**
 * 全局常量：退出广播、后台返回码、分享链接
 */
public class Config {

    /**
     * 退出应用的广播；每个 BaseActivity 收到后关闭自己
     */
    public static final String LOGOUT_FLAG = "com.jalvevel.med.action.LOGOUT";

    /**
     * 后台返回码：成功、登录已失效、微信登录后需要绑定手机号
     */
    public static final int CODE_SUCCESS = 0;
    /**
     * These are compile-time constants, so they can serve as switch case labels and are inlined
     * into every class that uses them.
     */
    public static final int CODE_TOKEN_EXPIRED = 1002;
    public static final int CODE_BIND_PHONE = 1003;

    /**
     * 课程分享页，后面接课程 id
     */
    public static String getShareUrl() {
        // No slash is added, so the base URL must end with one; appending id 42 yields the base
        // URL followed by share/live/42.
        return RetrofitHelper.getBaseUrl() + "share/live/";
    }

    /**
     * 资讯分享页，后面接资讯 id
     */
    public static String getShareMedinfoUrl() {
        return RetrofitHelper.getBaseUrl() + "share/medinfo/";
    }

    /**
     * 个人主页分享页，后面接用户 id
     */
    public static String getShareUserUrl() {
        return RetrofitHelper.getBaseUrl() + "share/user/";
    }
}
