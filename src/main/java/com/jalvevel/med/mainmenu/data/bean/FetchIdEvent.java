package com.jalvevel.med.mainmenu.data.bean;

/**
 * 刷新红点
 */
public class FetchIdEvent {
}
