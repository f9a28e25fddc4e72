/*
 * Shared constants: the playback speed labels, whose indexes line up with the speed icon arrays,
 * the extra name used in notification button intents, and the integer flags that mark the banner
 * and the home page components.
 */
package com.jalvevel.med.config;

/**
 * 播放倍速与首页组件标志
 */
public class PlaySpeedConfig {

    /**
     * 倍速，依次为 1.0、1.25、1.5、2.0、0.75；写法与 String.valueOf(double) 一致，便于与当前倍速比较。
     * 各处的倍速图标数组与它按同一下标对应。
     */
    public static final String[] SPEEDS = {"1.0", "1.25", "1.5", "2.0", "0.75"};

    /**
     * 通知栏按钮 Intent 中携带播放指令的 extra 名
     */
    public static final String PLAY_FLAG = "PLAY_FLAG";

    /**
     * 首页是否显示轮播图：1 显示
     */
    public static final Integer BANNER = 1;

    /**
     * 首页组件的 flag：推荐名人、即将直播、特殊组件
     */
    public static final Integer RECOMMEND_CELEBRITY = 1;
    public static final Integer COMING_LIVE = 2;
    public static final Integer SPECIAL_FLAG = 3;
}
