/*
 * Wraps an AVIMMessage with public voice playback fields: progress, length in seconds and a status
 * code.
 */
package com.jalvevel.med.live.data.bean;

import com.avos.avoscloud.im.v2.AVIMMessage;

public class YZIMMessage {

    public AVIMMessage message;

    public int progress;  // 语音播放进度
    public int duration; // 语音时长  秒

    public int playStatus;   // 播放状态

}
