/*
 * Holds the live room screen's views for callers to use directly: a SwipeRefreshLayout, a
 * RecyclerView and a back-to-position button, all found by id. No variables exist, so setVariable
 * refuses every id and executeBindings only clears the dirty flags.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.jalvevel.med.R;

public class ListenerPerspectiveLiveRoomBinding extends android.databinding.ViewDataBinding {


    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The ids map to slots 1 to 3. Slot 0 is the root, the only view whose tag is cleared.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.listener_live_room_refresh_layout, 1);
        sViewsWithIds.put(R.id.listener_live_room_rv, 2);
        sViewsWithIds.put(R.id.back_to_play_pos_btn, 3);
    }
    // views
    @NonNull
    public final Button backToPlayPosBtn;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final RecyclerView liveRoomRecycler;

    // runtime dirty flag
    private long mDirtyFlags = -1L;

    public ListenerPerspectiveLiveRoomBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);

        // There are four slots: the root, the refresh layout, the RecyclerView and the button, in
        // that slot order.
        final Object[] bindings = mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);
        this.backToPlayPosBtn = (Button) bindings[3];
        this.refreshLayout = (SwipeRefreshLayout) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.liveRoomRecycler = (RecyclerView) bindings[2];
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit. hasPendingBindings() stays true until the first rebind clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so nothing can be set through the generic variable path.
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There is nothing to apply, but the flags must still be cleared or hasPendingBindings() never turns false.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ListenerPerspectiveLiveRoomBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws unless the view carries this layout's marker tag. The returned binding exposes
        // backToPlayPosBtn, refreshLayout and liveRoomRecycler.
        if (!"layout/fragment_listener_perspective_live_room_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListenerPerspectiveLiveRoomBinding(bindingComponent, view);
    }
}
