/*
 * Callbacks a view holder can implement to react when a drag starts and ends.
 */
package com.jalvevel.med.eda.edit;

public interface ItemTouchViewHolder {
    /**
     * item开始被移动的时候
     */
    void onItemSelected();

    /**
     * item移动操作结束的时候
     */
    void onItemClear();
}
