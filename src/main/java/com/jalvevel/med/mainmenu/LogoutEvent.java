package com.jalvevel.med.mainmenu;

/**
 * 退出登录事件, posted when the user logs out in the settings page.
 */
public class LogoutEvent {
}
