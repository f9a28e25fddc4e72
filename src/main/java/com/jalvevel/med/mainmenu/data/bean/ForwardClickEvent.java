/*
 * Marker event with no fields; only its type carries meaning.
 */
package com.jalvevel.med.mainmenu.data.bean;

public class ForwardClickEvent {
    // 首页的ITEM按下后的事件
}
