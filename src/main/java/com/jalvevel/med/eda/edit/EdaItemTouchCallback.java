/*
 * Sets up drag-to-reorder for a RecyclerView in which items can be dragged but not swiped: in four
 * directions on grid layouts, and only up and down otherwise. Each time a drag shifts an item over
 * another of the same view type, the adapter is told through ItemMoveListener. View holders that
 * implement ItemTouchViewHolder are told when a drag starts and when it ends.
 */
package com.jalvevel.med.eda.edit;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;

public class EdaItemTouchCallback extends ItemTouchHelper.Callback {
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        final int dragFlags;
        final int swipeFlags;
        // A null or linear layout manager fails both checks and goes to the else branch, which
        // allows only vertical drags. Swipe flags are zero in both branches, which matches
        // isItemViewSwipeEnabled returning false.
        if (layoutManager instanceof GridLayoutManager || layoutManager instanceof StaggeredGridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN
                    | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            swipeFlags = 0;
        }
        else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            swipeFlags = 0;
        }
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Returning false across view types stops an item from moving among items of another kind,
        // and ItemTouchHelper does not count the move as done.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        // The positions are adapter positions at the moment of the shift, and the adapter must
        // reorder its own data. True is returned even when the adapter does not implement
        // ItemMoveListener, in which case nothing is reordered.
        if (recyclerView.getAdapter() instanceof ItemMoveListener) {
            ((ItemMoveListener)recyclerView.getAdapter()).onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        }
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
       // no op
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // With long press off, a drag starts only when the owning code calls
        // ItemTouchHelper.startDrag on a holder.
        return false;
    }



    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Any non-idle state, drag or swipe, notifies the holder. The idle state sent at the end
        // of the gesture is handled by clearView instead.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof ItemTouchViewHolder) {
                ItemTouchViewHolder itemViewHolder = (ItemTouchViewHolder) viewHolder;
                itemViewHolder.onItemSelected();
            }
        }

        super.onSelectedChanged(viewHolder, actionState);
    }

    /**
     * Runs once the interaction and its settle animation finish, and pairs with onItemSelected.
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof ItemTouchViewHolder) {
            ItemTouchViewHolder itemViewHolder = (ItemTouchViewHolder) viewHolder;
            itemViewHolder.onItemClear();
        }
        super.clearView(recyclerView, viewHolder);
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }
}
