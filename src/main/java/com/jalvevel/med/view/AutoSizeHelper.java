package com.jalvevel.med.view;

/**
 * Description : 屏幕适配的默认设计尺寸
 */
public class AutoSizeHelper {
    /**
     * 设计稿宽 360dp, 按屏幕短边适配, 横屏页面也保持竖屏时的比例
     */
    public static final DesignSpec DEFAULT_SPEC = new DesignSpec(360.0F, true);
}
