/*
 * Marker event with no fields; only its type carries meaning.
 */
package com.jalvevel.med.mainmenu.data.bean;

public class DeleteTabEvent {
    // 删除TAB事件
}
