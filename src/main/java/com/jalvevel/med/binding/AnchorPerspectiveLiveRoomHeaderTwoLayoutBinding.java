/*
 * Holds a two-view header layout, a root and a divider, found through an id table, and binds no
 * data. The constructor maps the views and requests a rebind, and each pass only clears the
 * pending bit.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.jalvevel.med.R;

public class AnchorPerspectiveLiveRoomHeaderTwoLayoutBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the divider is keyed by id, at slot 1. The root at slot 0 is found by its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider_v, 1);
    }
    // pending rebind flags
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final View dividerV;
    /**
     * Public here, so callers can reach the root directly as well as through the base class.
     */
    @NonNull
    public final LinearLayout rootLayout;

    public AnchorPerspectiveLiveRoomHeaderTwoLayoutBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Builds a 2-slot array. A cast mismatch with the layout throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.dividerV = (View) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag that mapping used, then attaches the binding to the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single bit and schedules a pass with nothing to bind.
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


    /**
     * Reports every field change as unhandled, since none is observed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    /**
     * Consumes the pending bit and changes no view.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Only a view with this layout's exact root tag string is accepted. Other tags, null included,
     * throw RuntimeException.
     */
    @NonNull
    public static AnchorPerspectiveLiveRoomHeaderTwoLayoutBinding bindView(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_anchor_perspective_live_room_header_two_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AnchorPerspectiveLiveRoomHeaderTwoLayoutBinding(bindingComponent, view);
    }
}
