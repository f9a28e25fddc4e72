/*
 * Holds references to the live-room screen's refresh layout, list, input bar and back button,
 * found by slot through an id table, and binds no data. The constructor maps the views and
 * requests a rebind. Each later pass only clears the single dirty bit.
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
import com.jalvevel.med.view.YZIMInputBottomBar;

public class AnchorPerspectiveLiveRoomBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Gives slots 1 to 4 by resource id. The root at slot 0 is found by its tag instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.live_room_refresh_layout, 1);
        sViewsWithIds.put(R.id.live_room_rv, 2);
        sViewsWithIds.put(R.id.live_room_inputbottombar, 3);
        sViewsWithIds.put(R.id.back_to_play_pos_btn, 4);
    }
    // pending rebind flags
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final Button backToPlayPosBtn;
    @NonNull
    public final YZIMInputBottomBar inputBottomBar;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView liveRoomRv;
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * The 0 passed to super means no fields are observed.
     */
    public AnchorPerspectiveLiveRoomBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Builds a 5-slot array. A cast that does not match the layout's view type throws
        // ClassCastException here.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.backToPlayPosBtn = (Button) bindings[4];
        this.inputBottomBar = (YZIMInputBottomBar) bindings[3];
        this.refreshLayout = (SwipeRefreshLayout) bindings[1];
        this.liveRoomRv = (RecyclerView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Drops the tag used to locate the root during mapping.
        this.rootLayout.setTag(null);
        // Lets this binding be retrieved later from the root view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Resets the flags to 0x1 and schedules a pass, which has nothing to bind.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * No variable id is recognised, so the result is always false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    /**
     * Consumes the pending bit without touching any view.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The read and clear are done under one lock so hasPendingBindings() stays consistent with a concurrent
            // invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Only a view tagged with this layout's exact root tag string is accepted. Anything else
     * throws RuntimeException containing the tag, and a null component is allowed.
     */
    @NonNull
    public static AnchorPerspectiveLiveRoomBinding bindView(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_anchor_perspective_live_room_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AnchorPerspectiveLiveRoomBinding(bindingComponent, view);
    }
}
