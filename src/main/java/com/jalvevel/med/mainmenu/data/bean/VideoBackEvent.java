package com.jalvevel.med.mainmenu.data.bean;

/**
 * @desc     按下返回键时发送的事件
 */

public class VideoBackEvent {
}
