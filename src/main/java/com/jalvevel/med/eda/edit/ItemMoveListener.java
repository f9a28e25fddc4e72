package com.jalvevel.med.eda.edit;

/**
 * Interface to listen for a move changes.
 */
public interface ItemMoveListener {
    /**
     * Called when an item has been dragged far enough to trigger a move. This is called every time
     * an item is shifted, and <strong>not</strong> at the end of a "drop" event.<br/>
     *
     * @param fromPosition The start position of the moved item.
     * @param toPosition   The resolved position of the moved item.
     */
    void onItemMove(int fromPosition, int toPosition);
}
